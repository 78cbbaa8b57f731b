// Stand-in for camera-pipe UseCaseCameraControl: a control that follows the current use-case camera.
package unnamed;

public interface CameraControlPart {
    void attachCamera(CameraDeviceConfig camera);

    void reset();
}
