/*
 * Keeps a 64-bit reference count as two 32-bit halves, runs queued tasks one at a time, and calls
 * the subclass's shutdown when a release brings the count to zero or below after shutdown was
 * requested.
 */
package unnamed;

public abstract class ReferenceCountedTaskQueue extends CoroutineDispatcher {

    public boolean shutdownRequested;
    public long refCount;
    public TaskDeque taskQueue;
    public static final int INITIAL_FLAGS = 0;

    public abstract void shutdown();
    public abstract long nextTimeout();

    // Counts in the upper 32 bits when upperHalf is set, otherwise in the lower ones.
    public final void acquire(boolean upperHalf) {
        long count = this.refCount;
        long delta = upperHalf ? 1L << 32 : 1L;
        this.refCount = count + delta;
        if (!upperHalf) {
            // Only a lower-half acquire sets the shutdown request that release checks.
            this.shutdownRequested = true;
        }
    }

    public final boolean runNextTask() {
        TaskDeque queue = this.taskQueue;
        if (queue != null) {
            // Returns false when the queue is null or empty, so a caller can loop until false to
            // drain it.
            Task task = (Task) (queue.isEmpty() ? null : queue.removeFirst());
            if (task != null) {
                task.run();
                return true;
            }
        }
        return false;
    }

    public final void release(boolean upperHalf) {
        // For example, one upper and one lower acquire give 0x1_0000_0001. Releasing the lower
        // half leaves 0x1_0000_0000, which is still positive, so shutdown waits until the upper
        // half is released too.
        long count = this.refCount - (upperHalf ? 1L << 32 : 1L);
        this.refCount = count;
        if (count <= 0 && this.shutdownRequested) {
            shutdown();
        }
    }
}
