// Stand-in for camera-pipe CameraInfoAdapter as read by hasFlashUnit: the camera's metadata (spec).
package unnamed;

public final class CameraInfoRecord {
    public final SpecSource spec;

    public CameraInfoRecord(SpecSource spec) {
        this.spec = spec;
    }
}
