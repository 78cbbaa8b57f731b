// Stand-in for CameraX CameraInternal: a() is its CameraInfoInternal, m() its camera info for config merging.
package unnamed;

public interface ParentCamera {
    Info a();

    Object m();

    // CameraInfoInternal: j(rotation) gives the sensor rotation for a target rotation, k() the lens facing.
    interface Info {
        int j(int targetRotation);

        int k();
    }
}
