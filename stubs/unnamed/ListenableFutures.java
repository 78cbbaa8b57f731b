// Stand-in for Futures.getDone / Uninterruptibles.getUninterruptibly.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ListenableFutures {
    private ListenableFutures() {
    }

    public static Object getDone(Future future) throws ExecutionException {
        return FutureUtils.getDone(future);
    }

    /** get() retried across interrupts; the interrupt status is restored afterwards. */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
