// Stand-in for the camera and postview stream a session is configured for (inlined, renamed).
package unnamed;

public final class SessionRequest {
    public final String cameraId;
    public final Object postviewStream;

    public SessionRequest(String cameraId, Object postviewStream) {
        this.cameraId = cameraId;
        this.postviewStream = postviewStream;
    }
}
