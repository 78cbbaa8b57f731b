// Stand-in for CameraX InitializationException as thrown by CameraRepository.updateCameraIds.
package unnamed;

public class CameraInternalException extends Exception {
    public CameraInternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
