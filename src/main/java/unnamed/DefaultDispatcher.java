/*
 * A singleton dispatcher that sends every dispatched block to one shared WorkerPool, built from
 * SchedulerSettings when the class loads; closing it is refused with an exception.
 */
package unnamed;

public final class DefaultDispatcher extends ExecutorDispatcher {
   public static final DefaultDispatcher DEFAULT;
   public WorkerPool scheduler;

   static {
      // The settings are read once in the static initializer, so DEFAULT's pool keeps the values
      // present at class load.
      int corePoolSize = SchedulerSettings.corePoolSize;
      int maxPoolSize = SchedulerSettings.maxPoolSize;
      long idleTimeout = SchedulerSettings.idleTimeout;
      String poolName = SchedulerSettings.poolName;
      DefaultDispatcher dispatcher = new DefaultDispatcher();
      dispatcher.scheduler = new WorkerPool(corePoolSize, maxPoolSize, idleTimeout, poolName);
      DEFAULT = dispatcher;
   }

   @Override
   public final void close() {
      String message = "Dispatchers.Default cannot be closed";
      throw new UnsupportedOperationException(message);
   }

   @Override
   public final String toString() {
      return "Dispatchers.Default";
   }

   @Override
   public final void dispatch(CoroutineContextImpl context, Runnable block) {
      // The context argument is not used; every block goes to the same pool.
      this.scheduler.submit(block, false);
   }
}
