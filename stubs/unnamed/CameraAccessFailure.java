// Stand-in for CameraX CameraUnavailableException: the camera service could not be reached.
package unnamed;

public class CameraAccessFailure extends Exception {
    public final int reason;

    public CameraAccessFailure(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }
}
