// Stand-in for okhttp3.internal.concurrent.Task (inlined OkHttp, renamed): a named unit of work run by a
// JobRunner; runOnce returns the delay in nanoseconds until the next run, or -1 for none.
package unnamed;

public abstract class ScheduledJob extends LogRecordInfo {
    public final boolean cancelable;
    public JobQueue queue;
    public long nextExecuteNanoTime = -1L;

    public ScheduledJob(String name, boolean cancelable) {
        super(name);
        this.cancelable = cancelable;
    }

    public abstract long runOnce();
}
