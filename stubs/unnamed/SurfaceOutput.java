// Stand-in for CameraX's SurfaceOutput (inlined, renamed): a surface handed to a consumer.
package unnamed;

import android.view.Surface;

public class SurfaceOutput {
    public final Surface surface;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }
}
