// Stand-in for camera-pipe CameraProperties: the camera id and its metadata.
package unnamed;

public final class CameraDetails {
    public final String cameraId;
    public final CameraSpec metadata;

    public CameraDetails(String cameraId, CameraSpec metadata) {
        this.cameraId = cameraId;
        this.metadata = metadata;
    }
}
