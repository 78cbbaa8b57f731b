// Stand-in for camera-pipe's per-camera session entry (inlined, renamed): lock, state, job and event channel.
package unnamed;

public class ListenerEntry {
    public final Object lock = new Object();
    public boolean closed;
    public Object job;
    public TaskScope scope;
    public RefCountGuard guard;
    public FrameResult channel;

    public ListenerEntry(TaskScope scope, FrameResult channel) {
        this.scope = scope;
        this.channel = channel;
    }

    public void cancel(Throwable cause) {
        RefCountGuard held;
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
            held = guard;
            guard = null;
        }
        if (job instanceof JobHandle) {
            ((JobHandle) job).cancel(null);
        }
        if (held != null) {
            held.tryRelease();
        }
    }
}
