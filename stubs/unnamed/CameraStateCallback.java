// Stand-in for camera-pipe's camera-availability channel: trySend hands an available camera id to the receiver.
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public final class CameraStateCallback {
    public final LinkedBlockingQueue available = new LinkedBlockingQueue();

    public boolean trySend(Object cameraId) {
        return available.offer(cameraId);
    }

    public Object poll() {
        return available.poll();
    }
}
