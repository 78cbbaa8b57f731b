// Stand-in for okhttp3.Dispatcher (inlined OkHttp): runs async calls on its executor.
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Unlike okhttp3.Dispatcher, which holds calls beyond maxRequests or maxRequestsPerHost in a ready
 * queue, this stub starts every enqueued call at once, with no limit.
 */
public final class Dispatcher {
    private ExecutorService executorService;
    private final ArrayDeque<AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    // The int is the default-argument mask.
    public static void enqueue(Dispatcher dispatcher, AsyncCall call, Object unused, int mask) {
        dispatcher.enqueue(call);
    }

    private synchronized ExecutorService executorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "OkHttp Dispatcher");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executorService;
    }

    private void enqueue(AsyncCall call) {
        synchronized (this) {
            runningAsyncCalls.add(call);
        }
        try {
            executorService().execute(() -> {
                try {
                    call.run();
                } finally {
                    finished(call);
                }
            });
        } catch (RuntimeException e) {
            finished(call);
            call.rejected(e);
        }
    }

    private synchronized void finished(AsyncCall call) {
        runningAsyncCalls.remove(call);
    }
}
