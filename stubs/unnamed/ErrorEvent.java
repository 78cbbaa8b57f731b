// Stand-in for camera-pipe's session-error event: error is the camera error, or null to clear the error state.
package unnamed;

public class ErrorEvent extends Event {
    public final CameraError error;

    public ErrorEvent(CameraError error) {
        super(null);
        this.error = error;
    }
}
