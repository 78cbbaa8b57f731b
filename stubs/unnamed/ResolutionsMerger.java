// Stand-in for CameraX ResolutionsMerger. Plain stand-in: the child keeps the crop rect's size,
// turned by the rotation, and the parent stream uses the same size.
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.HashSet;

public final class ResolutionsMerger {
    public final ParentCamera camera;
    public final HashSet configs;

    public ResolutionsMerger(ParentCamera camera, HashSet configs) {
        this.camera = camera;
        this.configs = configs;
    }

    public ResolutionChoice getPreferredChildSize(MergedUseCaseConfig config, Rect cropRect, int rotationDegrees, boolean bestMatch) {
        Size size = TransformUtils.rotateSize(rotationDegrees, new Size(cropRect.width(), cropRect.height()));
        return new ResolutionChoice(new Rect(cropRect), size, size);
    }
}
