// Stand-in for camera-pipe's reason a camera is being closed.
package unnamed;

public enum ClosingReason {
    APP_CLOSED,
    CAMERA_ERROR,
    OPEN_FAILED,
    DISCONNECTED
}
