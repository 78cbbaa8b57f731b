// Stand-in for CameraX DeferrableSurface: a surface with the class of the use case that owns it.
package unnamed;

import android.view.Surface;

public class DeferrableSurface {
    public final Surface surface;
    public final Class containerClass;
    public boolean closed;

    public DeferrableSurface(Surface surface, Class containerClass) {
        this.surface = surface;
        this.containerClass = containerClass;
    }

    /**
     * Throws here; CameraX instead returns a failed future.
     */
    public Surface get() {
        if (closed) {
            throw new SurfaceClosedException("DeferrableSurface already closed.", this);
        }
        return surface;
    }
}
