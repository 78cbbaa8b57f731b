// Stand-in for kotlinx.coroutines.sync.Semaphore (permits released by callbacks).
package unnamed;

import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class PermitPool {
    public final Semaphore semaphore;

    public PermitPool(int permits) {
        this.semaphore = SemaphoreKt.Semaphore(permits, 0);
    }

    public void release() {
        semaphore.release();
    }
}
