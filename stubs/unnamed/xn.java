// Stand-in for CameraX DeferrableSurface (obfuscated xn): a surface with the class of the use case that owns it.
package unnamed;

import android.view.Surface;

public class xn {
    public final Surface surface;
    public final Class containerClass;
    public boolean closed;

    public xn(Surface surface, Class containerClass) {
        this.surface = surface;
        this.containerClass = containerClass;
    }

    public Surface get() {
        if (closed) {
            throw new wn("DeferrableSurface already closed.", this);
        }
        return surface;
    }
}
