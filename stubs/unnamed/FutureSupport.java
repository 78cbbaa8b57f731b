// Stand-in for the resolvable future's shared pieces: the null marker, the value updater and the
// completion step that wakes waiters and runs listeners.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FutureSupport {
    public static final Object NULL_VALUE = new Object();
    public static final AtomicReferenceFieldUpdater<Listenable, Object> waiterUpdater =
            AtomicReferenceFieldUpdater.newUpdater(Listenable.class, Object.class, "value");

    private FutureSupport() {
    }

    public static void notifyWaiters(Listenable future) {
        future.complete();
    }
}
