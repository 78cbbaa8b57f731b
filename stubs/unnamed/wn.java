// Stand-in for CameraX DeferrableSurface.SurfaceClosedException (obfuscated wn).
package unnamed;

public class wn extends RuntimeException {
    public final xn surface;

    public wn(String message, xn surface) {
        super(message);
        this.surface = surface;
    }
}
