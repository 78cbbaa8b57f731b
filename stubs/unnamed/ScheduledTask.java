// Stand-in for okhttp3.internal.concurrent.Task as subclassed by the callers (inlined OkHttp, renamed); same concept as ScheduledJob.
package unnamed;

public abstract class ScheduledTask extends ScheduledJob {
    public ScheduledTask(String name, boolean cancelable) {
        super(name, cancelable);
    }
}
