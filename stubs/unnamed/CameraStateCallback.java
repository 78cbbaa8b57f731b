// Stand-in for camera-pipe's camera-availability channel: trySend hands an available camera id to the receiver.
// It is the SendChannel the availability listener sends into (MessageChannel).
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public final class CameraStateCallback implements MessageChannel {
    public final LinkedBlockingQueue available = new LinkedBlockingQueue();

    // Unit when queued, otherwise a FailedResult.
    @Override
    public Object trySend(Object cameraId) {
        return available.offer(cameraId) ? kotlin.Unit.INSTANCE : new FailedResult(null);
    }

    // The queue is unbounded, so a send never has to wait.
    @Override
    public Object send(Object cameraId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        available.add(cameraId);
        return kotlin.Unit.INSTANCE;
    }
}
