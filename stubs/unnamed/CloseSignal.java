// Stand-in for camera-pipe's close tracker: latch counts down when the framework reports the device closed.
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class CloseSignal {
    public final CountDownLatch latch = new CountDownLatch(1);

    public void onClosed() {
        latch.countDown();
    }
}
