// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture: completes once with a value,
// a failure or cancellation; get() blocks until then and listeners run once it is done.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Listenable implements ObservableFuture, ListenableFuture {
    /** null while pending, then FutureSupport.NULL_VALUE, a value, a FailureResult or a Cancelled. */
    public volatile Object value;
    private ArrayList<Object[]> listeners = new ArrayList<>();

    public static final class Cancelled {
        public final boolean interrupt;
        public final CancellationException cause;

        public Cancelled(boolean interrupt, CancellationException cause) {
            this.interrupt = interrupt;
            this.cause = cause;
        }
    }

    public boolean set(Object result) {
        return resolve(result == null ? FutureSupport.NULL_VALUE : result);
    }

    public boolean setException(Throwable throwable) {
        throwable.getClass();
        return resolve(new FailureResult(throwable));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Each cancel here builds a new Cancelled with its own CancellationException cause,
        // whereas the androidx class by default stores a shared Cancelled whose cause is null, and
        // only creates causes when a system property asks for them.
        boolean done = resolve(new Cancelled(mayInterruptIfRunning, new CancellationException("Future.cancel() was called.")));
        if (done && mayInterruptIfRunning) {
            interruptTask();
        }
        return done;
    }

    protected void interruptTask() {
    }

    private boolean resolve(Object resolved) {
        if (FutureSupport.waiterUpdater.compareAndSet(this, null, resolved)) {
            complete();
            return true;
        }
        return false;
    }

    /** Wakes blocked get() calls and runs the listeners; called once after value is set. */
    public final void complete() {
        ArrayList<Object[]> toRun;
        synchronized (this) {
            notifyAll();
            toRun = listeners;
            listeners = null;
        }
        afterDone();
        if (toRun != null) {
            for (Object[] entry : toRun) {
                execute((Runnable) entry[0], (Executor) entry[1]);
            }
        }
    }

    protected void afterDone() {
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        listener.getClass();
        executor.getClass();
        synchronized (this) {
            if (listeners != null) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        execute(listener, executor);
    }

    private static void execute(Runnable listener, Executor executor) {
        try {
            executor.execute(listener);
        } catch (RuntimeException e) {
            // In this stub, a listener's RuntimeException is only printed to System.err, whereas
            // the androidx class logs it through java.util.logging at SEVERE level with the
            // exception attached.
            System.err.println("RuntimeException while executing runnable " + listener + " with executor " + executor + ": " + e);
        }
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancelled;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return report(value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException("Waited " + timeout + " " + unit.toString().toLowerCase() + " for " + this);
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return report(value);
    }

    static Object report(Object v) throws ExecutionException {
        if (v instanceof Cancelled) {
            CancellationException cancelled = new CancellationException("Task was cancelled.");
            cancelled.initCause(((Cancelled) v).cause);
            throw cancelled;
        }
        if (v instanceof FailureResult) {
            throw new ExecutionException(((FailureResult) v).failure);
        }
        return v == FutureSupport.NULL_VALUE ? null : v;
    }

    protected String pendingToString() {
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(super.toString()).append("[status=");
        Object v = value;
        if (v == null) {
            builder.append("PENDING");
            String pending = pendingToString();
            if (pending != null) {
                builder.append(", info=[").append(pending).append("]");
            }
        } else if (v instanceof Cancelled) {
            builder.append("CANCELLED");
        } else if (v instanceof FailureResult) {
            builder.append("FAILURE, cause=[").append(((FailureResult) v).failure).append("]");
        } else {
            builder.append("SUCCESS, result=[").append(v == FutureSupport.NULL_VALUE ? null : v).append("]");
        }
        return builder.append("]").toString();
    }
}
