// Stand-in for kotlinx.coroutines.JobNode (completion handler attached to a job).
package unnamed;

public abstract class AwaitNode {
    public JobSupport job;

    public boolean isOnCancelling() {
        return false;
    }

    public abstract void invoke(Throwable cause);
}
