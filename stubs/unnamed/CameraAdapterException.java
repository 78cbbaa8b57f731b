// Stand-in for CameraX CameraUseCaseAdapter.CameraException.
package unnamed;

public class CameraAdapterException extends Exception {
    public CameraAdapterException(Throwable cause) {
        super(cause);
    }
}
