// Stand-in for CameraX DeferrableSurface.SurfaceClosedException.
package unnamed;

/**
 * Unchecked, unlike CameraX's checked SurfaceClosedException.
 */
public class SurfaceClosedException extends RuntimeException {
    public final DeferrableSurface surface;

    public SurfaceClosedException(String message, DeferrableSurface surface) {
        super(message);
        this.surface = surface;
    }
}
