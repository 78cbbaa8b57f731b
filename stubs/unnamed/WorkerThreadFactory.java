// Stand-in for a java.util.concurrent.ThreadFactory naming pool threads (inlined, renamed).
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final int poolSize;
    private final AtomicInteger count = new AtomicInteger();

    public WorkerThreadFactory(int poolSize) {
        this.poolSize = poolSize;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "worker-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
