// Stand-in for the coroutine await's read of a done future's value.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureValues {
    private FutureValues() {
    }

    public static Object getValue(Future future) throws ExecutionException {
        return ListenableFutures.getUninterruptibly(future);
    }
}
