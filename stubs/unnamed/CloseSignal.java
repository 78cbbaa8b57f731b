// Stand-in for camera-pipe's close tracker: the latch a closer waits on for cameras that need the close wait.
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class CloseSignal {
    public final CountDownLatch latch = new CountDownLatch(1);
}
