/*
 * Releases one permit on the supplied semaphore when a PixelCopy request finishes, whatever its
 * result code, so a thread blocked in acquire can continue.
 */
package unnamed;

import android.view.PixelCopy;

import java.util.concurrent.Semaphore;

public final class PixelCopySemaphoreListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Semaphore semaphore;

    public PixelCopySemaphoreListener(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        semaphore.release();
    }
}
