package unnamed;

public class DispatchedContinuation extends Task implements CallerFrame, ContextHolder {
   // offset of the volatile field below, for atomic access
   public static final long X;
   private volatile Object _reusableCancellableContinuation$volatile;
   public final gm T;
   public final BaseContinuation U;
   public Object V;
   public final Object W;

   static {
      try {
         X = UnsafeHolder.UNSAFE.objectFieldOffset(DispatchedContinuation.class.getDeclaredField("_reusableCancellableContinuation$volatile"));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }
   public static final long reusableOffset = X;
   public static final long REUSABLE_SLOT_OFFSET = X;

   public DispatchedContinuation(gm dispatcher, BaseContinuation continuation) {
      super(-1);
      this.T = dispatcher;
      this.U = continuation;
      this.V = SignalFactory.UNSET;
      // Captured once, so that the context state can be swapped in around each direct resume.
      this.W = CameraUtils.getRequiredValue(continuation.d());
   }

   @Override
   public final CallerFrame c() {
      return this.U;
   }

   @Override
   public final em d() {
      return this.U.d();
   }

   @Override
   public final ContextHolder e() {
      return this;
   }

   @Override
   public final void g(Object result) {
      Throwable failure = FailureExtractor.extractFailure(result);
      Object state;
      if (failure == null) {
         state = result;
      } else {
         state = new HandledFailure(failure, false);
      }

      BaseContinuation continuation = this.U;
      em context = continuation.d();
      gm dispatcher = this.T;
      // When the dispatcher wants to dispatch, the state is parked in V and this task is handed
      // over. k() later takes it back.
      if (dispatcher.x(context)) {
         this.V = state;
         this.S = 0;
         dispatcher.w(continuation.d(), this);
         return;
      }

      ReferenceCountedTaskQueue queue = TaskQueueProvider.current();
      // At or above 4294967296 (2^32), this resume is appended to the thread's task deque instead
      // of running here. The deque is created on first use.
      if (queue.refCount >= 4294967296L) {
         this.V = state;
         this.S = 0;
         TaskDeque tasks = queue.taskQueue;
         if (tasks == null) {
            tasks = new TaskDeque();
            queue.taskQueue = tasks;
         }

         tasks.addLast(this);
         return;
      }

      queue.acquire(true);
      try {
         em callContext = continuation.d();
         // The context state is switched for the call and restored in finally, even if the resume
         // throws.
         Object oldState = CameraUtils.normalizeState(callContext, this.W);
         try {
            continuation.g(result);
         } finally {
            CameraUtils.restoreState(callContext, oldState);
         }

         // Runs queued tasks, including any added to the deque while this resume held the queue.
         while (queue.runNextTask()) {
         }
      } catch (Throwable e) {
         try {
            this.j(e);
         } catch (Throwable fatal) {
            // The queue is released on both paths: before rethrowing a failure from j, or after
            // normal completion.
            queue.release(true);
            throw fatal;
         }
      }

      queue.release(true);
   }

   @Override
   public final Object k() {
      Object state = this.V;
      // Reading the state also resets it to UNSET, so each parked result is taken only once.
      this.V = SignalFactory.UNSET;
      return state;
   }

   @Override
   public final String toString() {
      gm dispatcher = this.T;
      BaseContinuation continuation = this.U;
      return "DispatchedContinuation[" + dispatcher + ", " + ToStringUtils.safeToString(continuation) + "]";
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
