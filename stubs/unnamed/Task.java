// Stand-in for kotlinx.coroutines.DispatchedTask: the Runnable that resumes a continuation on its dispatcher.
package unnamed;

public abstract class Task implements Runnable {
    public int resumeMode;

    public Task(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    /** The continuation to resume. */
    public abstract ContextHolder getDelegate();

    /** Takes the state parked for this run. */
    public abstract Object takeState();

    public Throwable exceptionOf(Object state) {
        return state instanceof HandledFailure ? ((HandledFailure) state).cause : null;
    }

    /** Reports a failure thrown while resuming. */
    public void handleFatalException(Throwable failure) {
        Thread thread = Thread.currentThread();
        IllegalStateException fatal = new IllegalStateException(
                "Fatal exception in coroutines machinery for " + this, failure);
        thread.getUncaughtExceptionHandler().uncaughtException(thread, fatal);
    }

    @Override
    public void run() {
        try {
            ContextHolder delegate = getDelegate();
            Object state = takeState();
            Throwable failure = exceptionOf(state);
            // resumeMode is never read, unlike kotlinx DispatchedTask.run, which in cancellable
            // modes resumes with the Job's cancellation exception once the Job is inactive.
            Object result = failure != null ? new FailureResult(failure) : state;
            if (delegate instanceof DispatchedContinuation) {
                ((DispatchedContinuation) delegate).continuation.resumeWith(result);
            } else {
                delegate.resumeWith(result);
            }
        } catch (Throwable failure) {
            handleFatalException(failure);
        }
    }
}
