// Stand-in for androidx.camera.core.impl.utils.futures.FutureChain: a future that forwards to a
// delegate, either given or made here with its own completer (for subclasses that complete it).
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ChainedFuture<V> implements ObservableFuture<V>, ListenableFuture<V> {
    public final ListenableFuture<V> delegate;
    public ValueCompleter completer;

    public ChainedFuture(ListenableFuture<V> delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    public ChainedFuture() {
        ValueCompleter created = new ValueCompleter();
        created.cancellationFuture = new ResolvableResult();
        CallResult result = new CallResult(created);
        created.future = result;
        this.completer = created;
        this.delegate = result;
        created.tag = "FutureChain[" + this + "]";
    }

    public final boolean setException(Throwable throwable) {
        ValueCompleter c = completer;
        return c != null && c.setException(throwable);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
