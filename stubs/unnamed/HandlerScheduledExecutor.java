// Stand-in for a Handler-backed ScheduledExecutorService (the camera library's main-thread scheduler):
// tasks run on the Handler's looper; it stops only when the looper quits, so it cannot be shut down.
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class HandlerScheduledExecutor extends AbstractExecutorService implements ScheduledExecutorService {
    public final Handler handler;

    public HandlerScheduledExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return schedule(new FutureTask<Void>(command, null), delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return schedule(new FutureTask<V>(callable), delay, unit);
    }

    private <V> ScheduledFuture<V> schedule(FutureTask<V> task, long delay, TimeUnit unit) {
        long runAt = SystemClock.uptimeMillis() + Math.max(0L, unit.toMillis(delay));
        HandlerTask<V> scheduled = new HandlerTask<>(task, runAt);
        if (!handler.postAtTime(scheduled, runAt)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
        return scheduled;
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        throw new UnsupportedOperationException("Periodic tasks are not supported on a Handler scheduler.");
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        throw new UnsupportedOperationException("Periodic tasks are not supported on a Handler scheduler.");
    }

    @Override
    public void shutdown() {
        throw new UnsupportedOperationException("A Handler scheduler cannot be shut down; quit its Looper instead.");
    }

    @Override
    public List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException("A Handler scheduler cannot be shut down; quit its Looper instead.");
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException("A Handler scheduler cannot be shut down; quit its Looper instead.");
    }

    // A task posted for one uptime; cancelling it also takes it off the Handler's queue.
    private final class HandlerTask<V> implements Runnable, ScheduledFuture<V> {
        private final FutureTask<V> task;
        private final long runAt;

        HandlerTask(FutureTask<V> task, long runAt) {
            this.task = task;
            this.runAt = runAt;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public long getDelay(TimeUnit unit) {
            return unit.convert(runAt - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            boolean cancelled = task.cancel(mayInterruptIfRunning);
            if (cancelled) {
                handler.removeCallbacks(this);
            }
            return cancelled;
        }

        @Override
        public boolean isCancelled() {
            return task.isCancelled();
        }

        @Override
        public boolean isDone() {
            return task.isDone();
        }

        @Override
        public V get() throws InterruptedException, ExecutionException {
            return task.get();
        }

        @Override
        public V get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            return task.get(timeout, unit);
        }
    }
}
