// Stand-in for kotlinx.coroutines.scheduling.CoroutineScheduler: CPU tasks on core threads, blocking tasks on extra threads.
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerPool {
    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleWorkerKeepAliveNs;
    public final String schedulerName;
    private final ThreadPoolExecutor cpu;
    private final ThreadPoolExecutor blocking;

    public WorkerPool(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        AtomicInteger ids = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, schedulerName + "-worker-" + ids.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        this.cpu = new ThreadPoolExecutor(corePoolSize, corePoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<>(), factory);
        this.cpu.allowCoreThreadTimeOut(true);
        // Blocking work gets its own fixed pool here, also capped by
        // IoDispatcherConfig.MAX_PARALLELISM, whereas kotlinx's CoroutineScheduler runs both kinds
        // on one work-stealing pool of at most maxPoolSize threads.
        int blockingThreads = Math.min(maxPoolSize, IoDispatcherConfig.MAX_PARALLELISM);
        this.blocking = new ThreadPoolExecutor(blockingThreads, blockingThreads, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<>(), factory);
        this.blocking.allowCoreThreadTimeOut(true);
    }

    /** Runs the task on the pool; blocking tasks get their own threads. */
    public void dispatch(Runnable task, boolean blockingTask) {
        (blockingTask ? blocking : cpu).execute(task);
    }

    public void submit(Runnable task, boolean blockingTask) {
        dispatch(task, blockingTask);
    }

    @Override
    public String toString() {
        return schedulerName + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
