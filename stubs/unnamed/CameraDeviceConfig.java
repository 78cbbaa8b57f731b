// Stand-in for camera-pipe UseCaseCameraRequestControl owner: session() is the camera session controls act on.
package unnamed;

public class CameraDeviceConfig {
    public final CameraSession session;

    public CameraDeviceConfig(CameraSession session) {
        this.session = session;
    }

    public CameraSession session() {
        return session;
    }
}
