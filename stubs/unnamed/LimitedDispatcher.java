// Stand-in for kotlinx.coroutines.internal.LimitedDispatcher (runs at most n tasks at once on another dispatcher).
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class LimitedDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final AtomicInteger runningWorkers = new AtomicInteger();
    private final Object workerLock = new Object();

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        if (runningWorkers.get() >= parallelism || !tryAllocateWorker()) {
            return;
        }
        Runnable task = next();
        if (task == null) {
            return;
        }
        dispatcher.dispatch(this, new DispatchRunnable(5, task, this));
    }

    private boolean tryAllocateWorker() {
        synchronized (workerLock) {
            if (runningWorkers.get() >= parallelism) {
                return false;
            }
            runningWorkers.incrementAndGet();
            return true;
        }
    }

    /** The next queued task, or null after giving up this worker when the queue is empty. */
    public Runnable next() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (workerLock) {
                runningWorkers.decrementAndGet();
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers.incrementAndGet();
            }
        }
    }

    @Override
    public String toString() {
        return dispatcher + ".limitedParallelism(" + parallelism + ")";
    }
}
