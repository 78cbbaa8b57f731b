/*
 * Combines a list of listenable futures into one future whose result is a list of their results by
 * input position. The constructor creates a result list with one slot per input and builds the
 * aggregate future through CommonUtils.runSync. It then registers a CombinerCallback carrying each
 * input's index, and the remaining counter starts at the input count. Listeners, done state and
 * timed waits all go to the aggregate, while cancel reaches both the inputs and the aggregate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class FutureCombiner implements ListenableFuture {
    public final CallResult aggregate;
    /**
     * Completer of the aggregate result. With no inputs the constructor calls set on it right
     * after the aggregate is created, so it must be non-null by then.
     */
    public ValueCompleter callback;
    public ArrayList futures;
    /**
     * Count of inputs not yet finished; it starts at the input count.
     */
    public final AtomicInteger remaining;
    public ArrayList results;
    /**
     * When true, get stops waiting at the first input that fails and reads the aggregate at once.
     */
    public final boolean shouldFailFast;

    public FutureCombiner(ArrayList inputFutures, boolean failFast, DirectExecutor executor) {
        this.futures = inputFutures;
        this.results = new ArrayList(inputFutures.size());
        this.shouldFailFast = failFast;
        this.remaining = new AtomicInteger(inputFutures.size());
        this.aggregate = CommonUtils.runSync(new FutureTransform(24, this));
        // Runs the TargetRunnable on the direct executor when the aggregate completes.
        addListener(new TargetRunnable(3, this), DirectExecutor.getInstance());
        // With no inputs the aggregate completes at once with an empty list, and no input
        // callbacks are registered.
        if (this.futures.isEmpty()) {
            this.callback.set(new ArrayList(this.results));
            return;
        }

        // Fills the list with nulls so it has one slot per input, each reachable by index before
        // any input finishes.
        for (int j = 0; j < futures.size(); j++) {
            results.add(null);
        }
        for (int i = 0; i < this.futures.size(); i++) {
            ListenableFuture future = (ListenableFuture) this.futures.get(i);
            // Each callback gets its input's position and runs on the executor passed in, not on
            // the direct executor.
            future.addListener(new CombinerCallback(this, i, future), executor);
        }
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.aggregate.future.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        ArrayList<ListenableFuture> futureList = this.futures;
        if (futureList != null) {
            for (ListenableFuture future : futureList) {
                future.cancel(mayInterruptIfRunning);
            }
        }
        // Inputs are cancelled first, but the value returned is only the aggregate's own cancel
        // result.
        return this.aggregate.cancel(mayInterruptIfRunning);
    }

    // Waits for every input before reading the combined result; when failing fast,
    // the first failed input ends the wait early.
    @Override
    public final Object get() {
        try {
            ArrayList<ListenableFuture> futureList = this.futures;
            if (futureList != null && !isDone()) {
                for (Future future2 : futureList) {
                    // Once an input's get throws, that input is done, so the while loop ends and
                    // waiting moves on to the next input.
                    while (!future2.isDone()) {

                        try {
                            future2.get();
                        } catch (Error error) {
                            throw error;
                        } catch (InterruptedException interruptedException) {
                            throw interruptedException;
                        } catch (Throwable throwable) {
                            // A failed input is passed over unless failing fast, in which case the
                            // aggregate is read straight away.
                            if (this.shouldFailFast) {
                                return this.aggregate.future.get();
                            }
                        }
                    }
                }
            }
            return this.aggregate.future.get();
        } catch (Throwable thrown) {
            // Checked exceptions such as ExecutionException pass through unwrapped, even though
            // get declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isCancelled() {
        return this.aggregate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.aggregate.future.isDone();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit)
            throws InterruptedException, TimeoutException, java.util.concurrent.ExecutionException {
        // Timed waits go straight to the aggregate, without the per-input waiting that the untimed
        // get does.
        return this.aggregate.future.get(timeout, unit);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
