/*
 * Pairs a continuation with a dispatcher so that a resume either hops to the dispatcher or runs in
 * place on the current task queue. resumeWithResult wraps a failed result as a HandledFailure;
 * when it dispatches or queues, that state is parked in the state field and this task is handed
 * off, and takeState() later retrieves it and resets it to UNSET. The inline path switches the
 * context state via countOrElement around the resume, then drains queued tasks before releasing
 * the queue.
 */
package unnamed;

public class DispatchedContinuation extends Task implements CallerFrame, ContextHolder {
   // offset of the volatile field below, for atomic access
   public static final long REUSABLE_CANCELLABLE_CONTINUATION_OFFSET;
   private volatile Object _reusableCancellableContinuation$volatile;
   public final CoroutineDispatcher dispatcher;
   public final BaseContinuation continuation;
   public Object state;
   public final Object countOrElement;

   static {
      try {
         // The field offset is looked up once; any reflective failure is rethrown unchecked and
         // fails class initialization.
         REUSABLE_CANCELLABLE_CONTINUATION_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(DispatchedContinuation.class.getDeclaredField("_reusableCancellableContinuation$volatile"));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }
   /**
    * Both aliases hold the same offset as REUSABLE_CANCELLABLE_CONTINUATION_OFFSET.
    */
   public static final long reusableOffset = REUSABLE_CANCELLABLE_CONTINUATION_OFFSET;
   public static final long REUSABLE_SLOT_OFFSET = REUSABLE_CANCELLABLE_CONTINUATION_OFFSET;

   public DispatchedContinuation(CoroutineDispatcher dispatcher, BaseContinuation continuation) {
      // The superclass receives -1; resumeMode is set to 0 whenever this task is dispatched or
      // queued.
      super(-1);
      this.dispatcher = dispatcher;
      this.continuation = continuation;
      this.state = SignalFactory.UNSET;
      // Computed once from the continuation's context and reused by normalizeState on every inline
      // resume.
      this.countOrElement = CameraUtils.getRequiredValue(continuation.context());
   }

   @Override
   public final CallerFrame callerFrame() {
      return this.continuation;
   }

   @Override
   public final CoroutineContextImpl context() {
      return this.continuation.context();
   }

   @Override
   public final ContextHolder getDelegate() {
      return this;
   }

   @Override
   public final void resumeWithResult(Object result) {
      // A success is stored as is; a failure is wrapped as HandledFailure(failure, false) so the
      // parked state can carry it.
      Throwable failure = FailureExtractor.extractFailure(result);
      Object state;
      if (failure == null) {
         state = result;
      } else {
         state = new HandledFailure(failure, false);
      }

      BaseContinuation continuation = this.continuation;
      CoroutineContextImpl context = continuation.context();
      CoroutineDispatcher dispatcher = this.dispatcher;
      // When the dispatcher wants to dispatch, the state is parked in this.state and this task is handed
      // over. takeState() later takes it back.
      if (dispatcher.isDispatchNeeded(context)) {
         this.state = state;
         this.resumeMode = 0;
         dispatcher.dispatch(continuation.context(), this);
         return;
      }

      ReferenceCountedTaskQueue queue = TaskQueueProvider.current();
      // 4294967296 is 1L << 32; at or above it, this task is appended to the queue's deque instead
      // of being run now.
      if (queue.refCount >= 4294967296L) {
         this.state = state;
         this.resumeMode = 0;
         TaskDeque tasks = queue.taskQueue;
         // The deque is created lazily on first use.
         if (tasks == null) {
            tasks = new TaskDeque();
            queue.taskQueue = tasks;
         }

         tasks.addLast(this);
         return;
      }

      queue.acquire(true);
      try {
         CoroutineContextImpl callContext = continuation.context();
         // The context state is swapped for the resume and restored in finally, even when the
         // resume throws.
         Object oldState = CameraUtils.normalizeState(callContext, this.countOrElement);
         try {
            continuation.resumeWithResult(result);
         } finally {
            CameraUtils.restoreState(callContext, oldState);
         }

         // Runs tasks queued during the resume until runNextTask() reports none left.
         while (queue.runNextTask()) {
         }
      } catch (Throwable e) {
         try {
            // Any throwable from the resume or the drain loop goes to handleFatalException; on
            // success the queue is released after the catch.
            this.handleFatalException(e);
         } catch (Throwable fatal) {
            // The queue is released on both paths: before rethrowing a failure from handleFatalException, or after
            // normal completion.
            queue.release(true);
            throw fatal;
         }
      }

      queue.release(true);
   }

   @Override
   public final Object takeState() {
      // Returns the parked state and resets the field to UNSET, so each parked state is taken
      // once.
      Object state = this.state;
      this.state = SignalFactory.UNSET;
      return state;
   }

   @Override
   public final String toString() {
      CoroutineDispatcher dispatcher = this.dispatcher;
      BaseContinuation continuation = this.continuation;
      return "DispatchedContinuation[" + dispatcher + ", " + ToStringUtils.safeToString(continuation) + "]";
   }

   /**
    * The unchecked cast lets a checked Throwable escape undeclared; the method never returns
    * normally.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
