// Stand-in for the capture-session event that a preview surface became available (inlined, renamed).
package unnamed;

import android.view.Surface;

public class SurfaceEvent extends Event {
    public final Surface surface;

    public SurfaceEvent(Surface surface) {
        super(null);
        this.surface = surface;
    }
}
