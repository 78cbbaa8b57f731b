// Stand-in for Guava's SequentialExecutor (renamed): runs submitted tasks one at a time, in order, on a delegate executor.
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SequentialQueueExecutor implements Executor {
    public final ArrayDeque queue = new ArrayDeque();
    public final Executor delegate;
    // 1 idle, 2 queued for a drain, 4 draining.
    public int state = 1;
    public long runCount;
    private final TargetRunnable worker = new TargetRunnable(7, this);

    public SequentialQueueExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (state == 4 || state == 2) {
                return;
            }
            state = 2;
        }
        try {
            delegate.execute(worker);
        } catch (RuntimeException | Error e) {
            // This always resets and rethrows, while Guava swallows a RejectedExecutionException
            // if a worker already took the task.
            synchronized (queue) {
                state = 1;
                queue.remove(task);
            }
            throw e;
        }
    }
}
