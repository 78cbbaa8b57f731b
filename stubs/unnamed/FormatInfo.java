// Stand-in for camera-pipe RequestFailure handed to Request.Listener.onFailed: the failure reason.
package unnamed;

public class FormatInfo {
    public final int reason;
    public final boolean wasImageCaptured;

    public FormatInfo(int reason, boolean wasImageCaptured) {
        this.reason = reason;
        this.wasImageCaptured = wasImageCaptured;
    }

    public int getReason() {
        return reason;
    }
}
