// Stand-in for kotlinx.coroutines.DispatchedTask: the Runnable that resumes a continuation on its dispatcher.
package unnamed;

public abstract class Task implements Runnable {
    public int S;

    public Task(int resumeMode) {
        this.S = resumeMode;
    }

    /** The continuation to resume. */
    public abstract ContextHolder e();

    /** Takes the state parked for this run. */
    public abstract Object k();

    public Throwable exceptionOf(Object state) {
        return state instanceof HandledFailure ? ((HandledFailure) state).cause : null;
    }

    /** Reports a failure thrown while resuming. */
    public void j(Throwable failure) {
        Thread thread = Thread.currentThread();
        IllegalStateException fatal = new IllegalStateException(
                "Fatal exception in coroutines machinery for " + this, failure);
        thread.getUncaughtExceptionHandler().uncaughtException(thread, fatal);
    }

    @Override
    public void run() {
        try {
            ContextHolder delegate = e();
            Object state = k();
            Throwable failure = exceptionOf(state);
            Object result = failure != null ? new FailureResult(failure) : state;
            if (delegate instanceof DispatchedContinuation) {
                ((DispatchedContinuation) delegate).U.resumeWith(result);
            } else {
                delegate.resumeWith(result);
            }
        } catch (Throwable failure) {
            j(failure);
        }
    }
}
