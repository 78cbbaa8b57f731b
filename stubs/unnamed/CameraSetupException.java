// Stand-in for CameraX InitializationException as thrown by CameraRepository.init.
package unnamed;

public class CameraSetupException extends Exception {
    public CameraSetupException(Throwable cause) {
        super(cause);
    }
}
