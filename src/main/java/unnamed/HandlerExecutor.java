/*
 * Runs tasks either by posting them to a Handler or on a shared fixed pool of two worker threads;
 * the kind field selects which. instance() creates the pooled executor lazily, once, using
 * double-checked locking on the volatile field. The Handler constructor serves callers that want
 * tasks to run on that Handler's thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * An {@link Executor} which submits tasks to a {@link Handler}, or to a shared
 * two-thread pool.
 */
public final class HandlerExecutor implements Executor {
    public static volatile HandlerExecutor instance;
    public final int kind;
    public final Object target;

    public HandlerExecutor(Handler handler, int kind)
    {
        this.kind = kind;
        this.target = handler;
    }

    /**
     * The unsynchronized first check returns quickly once the instance exists; the second check
     * inside the lock stops two racing threads from each creating a pool.
     */
    public static Executor instance() {
        if (instance != null) {
            return instance;
        }

        synchronized(HandlerExecutor.class) {
            if (HandlerExecutor.instance == null) {
                HandlerExecutor.instance = new HandlerExecutor();
            }
        }

        return HandlerExecutor.instance;
    }

    public HandlerExecutor()
    {
        this.kind = 2;
        this.target = Executors.newFixedThreadPool(2, new WorkerThreadFactory(2));
    }

    @Override
    public final void execute(Runnable runnable)
    {
        // Kinds 0 and 1 post to the Handler and turn a false return from post, which happens when
        // its looper is quitting, into RejectedExecutionException. Any other kind hands the task
        // to the pool.
        switch(this.kind) {
            case 0: {
                Handler handler = (Handler) this.target;
                if(!handler.post(runnable)) {
                    throw new RejectedExecutionException(this.target + " is shutting down");
                }
                return;
            }
            case 1: {
                final Handler handler = (Handler) this.target;
                if(!handler.post(runnable)) {
                    throw new RejectedExecutionException(this.target + " is shutting down");
                }
                return;
            }
            default:
                ExecutorService service = (ExecutorService) this.target;
                service.execute(runnable);
        }
    }
}
