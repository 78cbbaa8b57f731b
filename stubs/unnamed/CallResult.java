// Stand-in for CallbackToFutureAdapter.SafeFuture: the future handed out for a completer. Its inner
// future is reachable as task, future and delegate (the callers' names); cancelling it from outside
// also completes the completer's cancellation future.
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CallResult<V> implements ObservableFuture<V>, ListenableFuture<V> {
    public final WeakReference<ValueCompleter> completerRef;
    public final Waiter task;
    public final Waiter future;
    public final Waiter delegate;

    public CallResult(ValueCompleter completer) {
        this.completerRef = new WeakReference<>(completer);
        this.task = new Waiter(completerRef);
        this.future = task;
        this.delegate = task;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        ValueCompleter completer = completerRef.get();
        boolean cancelled = task.cancel(mayInterruptIfRunning);
        if (cancelled && completer != null) {
            completer.tag = null;
            completer.future = null;
            ResponseHolder cancellation = completer.cancellationFuture;
            if (cancellation != null) {
                cancellation.set(null);
            }
        }
        return cancelled;
    }

    public boolean fail(Throwable throwable) {
        return task.setException(throwable);
    }

    public boolean setError(Throwable throwable) {
        return task.setException(throwable);
    }

    public boolean setException(Throwable throwable) {
        return task.setException(throwable);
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
        return (V) task.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return (V) task.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        task.addListener(listener, executor);
    }

    @Override
    public String toString() {
        return task.toString();
    }
}
