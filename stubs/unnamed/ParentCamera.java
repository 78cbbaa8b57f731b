// Stand-in for CameraX CameraInternal: getCameraInfoInternal() is its CameraInfoInternal, getCameraInfo() its camera info for config merging.
package unnamed;

public interface ParentCamera {
    Info getCameraInfoInternal();

    Object getCameraInfo();

    // CameraInfoInternal: the sensor rotation for a target rotation, and the lens facing.
    interface Info {
        int getSensorRotationDegrees(int targetRotation);

        int getLensFacing();
    }
}
