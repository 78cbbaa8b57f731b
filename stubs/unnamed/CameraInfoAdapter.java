// Stand-in for camera-pipe CameraInfoAdapter: b is the camera's metadata.
package unnamed;

public final class CameraInfoAdapter {
    public final ed b;

    public CameraInfoAdapter(ed metadata) {
        this.b = metadata;
    }
}
