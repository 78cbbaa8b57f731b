// Stand-in for CameraX ResolutionsMerger (obfuscated ue0). Plain stand-in: the child keeps the crop rect's size,
// turned by the rotation, and the parent stream uses the same size.
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.HashSet;

public final class ue0 {
    public final xc camera;
    public final HashSet configs;

    public ue0(xc camera, HashSet configs) {
        this.camera = camera;
        this.configs = configs;
    }

    public la0 b(ur0 config, Rect cropRect, int rotationDegrees, boolean bestMatch) {
        Size size = hp0.h(rotationDegrees, new Size(cropRect.width(), cropRect.height()));
        return new la0(new Rect(cropRect), size, size);
    }
}
