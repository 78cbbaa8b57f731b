// Stand-in for a one-shot callback wrapper (inlined AndroidX/Guava helper, renamed): runs the pending task at most once.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OnceRunnable implements Runnable {
    public final AtomicReference pending;

    public OnceRunnable(Runnable task) {
        this.pending = new AtomicReference(task);
    }

    @Override
    public void run() {
        Runnable task = (Runnable) pending.getAndSet(null);
        if (task != null) {
            task.run();
        }
    }
}
