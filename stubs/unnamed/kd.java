// Stand-in for camera-pipe CameraInfoAdapter (obfuscated kd): b is the camera's metadata.
package unnamed;

public final class kd {
    public final ed b;

    public kd(ed metadata) {
        this.b = metadata;
    }
}
