// Stand-in for CameraX PreviewTransformation as handed to the preview implementations (inlined, renamed):
// scale type and the transform info of the stream.
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public class ViewConfig {
    public int scaleType = 1;
    public Size resolution;
    public Rect cropRect;
    public int rotationDegrees;
    public boolean mirrored;

    public void setTransformationInfo(Size resolution, Rect cropRect, int rotationDegrees, boolean mirrored) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirrored = mirrored;
    }
}
