// Stand-in for camera-pipe CameraInfoAdapter: the camera's metadata.
package unnamed;

public final class CameraInfoAdapter {
    public final CameraMetadata metadata;

    public CameraInfoAdapter(CameraMetadata metadata) {
        this.metadata = metadata;
    }
}
