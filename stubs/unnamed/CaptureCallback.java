// Stand-in for camera-pipe's capture-session state callback: the session's state, surface and scope under lock;
// onRejected when a submission is refused, handleClose when the session goes away.
package unnamed;

public class CaptureCallback {
    public final Object lock = new Object();
    public CameraState state;
    public Object surface;
    public CoroutineScope scope;
    public int rejected;

    public CaptureCallback(CoroutineScope scope) {
        this.scope = scope;
    }

    public void onRejected() {
        synchronized (lock) {
            rejected++;
        }
    }

    public void handleClose() {
        synchronized (lock) {
            if (state != CameraState.CLOSED) {
                state = CameraState.CLOSING;
            }
            surface = null;
            state = CameraState.CLOSED;
        }
    }
}
