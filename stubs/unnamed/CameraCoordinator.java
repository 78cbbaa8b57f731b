// Stand-in for CameraX CameraCoordinator: the concurrent-camera mode (0 = single camera).
package unnamed;

public class CameraCoordinator {
    public volatile int cameraOperatingMode;

    public int getCameraOperatingMode() {
        return cameraOperatingMode;
    }

    public void setCameraOperatingMode(int mode) {
        this.cameraOperatingMode = mode;
    }
}
