// Stand-in for ChainingListenableFuture (FutureChain.transformAsync's output): when the input is done
// it applies the async function and completes with the future that returns. inputFuture holds that
// returned future while it is pending (its listener, DispatchRunnable kind 3, clears it).
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CameraProviderFuture<O> extends ChainedFuture<O> implements Runnable {
    public FutureListener function;
    public volatile ListenableFuture input;
    public volatile ListenableFuture inputFuture;

    public CameraProviderFuture(FutureListener function, ListenableFuture input) {
        super();
        function.getClass();
        input.getClass();
        this.function = function;
        this.input = input;
    }

    @Override
    public void run() {
        ListenableFuture source = input;
        try {
            if (isCancelled()) {
                return;
            }
            Object value;
            try {
                value = ListenableFutures.getUninterruptibly(source);
            } catch (CancellationException e) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                setException(e.getCause() != null ? e.getCause() : e);
                return;
            }
            ListenableFuture output = function.applyAsync(value);
            if (output == null) {
                throw new NullPointerException("AsyncFunction.apply returned null instead of a Future");
            }
            inputFuture = output;
            if (isCancelled()) {
                output.cancel(false);
                inputFuture = null;
                return;
            }
            output.addListener(new DispatchRunnable(3, output, this), DirectExecutor.getInstance());
        } catch (Exception e) {
            setException(e);
        } catch (Error e) {
            setException(e);
            throw e;
        } finally {
            function = null;
            input = null;
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        ListenableFuture source = input;
        if (source != null) {
            source.cancel(mayInterruptIfRunning);
        }
        ListenableFuture output = inputFuture;
        if (output != null) {
            output.cancel(mayInterruptIfRunning);
        }
        return true;
    }

    @Override
    public O get() throws InterruptedException, ExecutionException {
        // Only waits for this future's own result, unlike CameraX's
        // ChainingListenableFuture.get(), which first blocks on the input future and then on the
        // output future before reading it.
        return super.get();
    }

    @Override
    public O get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return super.get(timeout, unit);
    }
}
