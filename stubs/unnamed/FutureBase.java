// Stand-in for a coroutine job-node base: a handler attached to a job, told of the job's failure.
package unnamed;

public abstract class FutureBase {
    public Object job;

    public Object getDeferred() {
        return job;
    }

    public boolean allowsInterrupt() {
        return false;
    }

    public abstract void setFailure(Throwable throwable);
}
