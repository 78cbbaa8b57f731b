// Stand-in for the capture-session event that a preview surface became available (inlined, renamed).
package unnamed;

import android.view.Surface;

public final class SurfaceEvent {
    public final Surface surface;

    public SurfaceEvent(Surface surface) {
        this.surface = surface;
    }
}
