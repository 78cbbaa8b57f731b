// Stand-in for Futures.getDone and Futures.immediateFuture.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {
    private FutureUtils() {
    }

    /** The value of a future that is already done; a pending future is a caller error. */
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done, " + future);
        }
        return ListenableFutures.getUninterruptibly(future);
    }

    /** A future already completed with the value. */
    public static ResponseHolder immediate(Object value) {
        ResponseHolder future = new ResponseHolder();
        future.set(value);
        return future;
    }
}
