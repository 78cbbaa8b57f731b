// Stand-in for ListFuture's per-input listener: stores the input's value in its slot and completes
// the combined future when the last input is in (or at the first failure when failing fast).
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CombinerCallback implements Runnable {
    public final FutureCombiner combiner;
    public final int index;
    public final Future future;

    public CombinerCallback(FutureCombiner combiner, int index, Future future) {
        this.combiner = combiner;
        this.index = index;
        this.future = future;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        FutureCombiner c = combiner;
        ArrayList results = c.results;
        if (c.isDone() || results == null) {
            return;
        }
        try {
            results.set(index, FutureUtils.getDone(future));
        } catch (CancellationException e) {
            if (c.shouldFailFast) {
                c.cancel(false);
            }
        } catch (ExecutionException e) {
            if (c.shouldFailFast) {
                c.callback.setException(e.getCause());
            }
        } catch (RuntimeException | Error e) {
            // An Error fails the combined future here only when failing fast, while ListFuture
            // fails it with any Error.
            if (c.shouldFailFast) {
                c.callback.setException(e);
            }
        } finally {
            if (c.remaining.decrementAndGet() == 0 && c.callback != null && c.results != null) {
                c.callback.set(new ArrayList(c.results));
            }
        }
    }
}
