// Stand-in for the stream-sharing resolution choice: crop rect, child size and parent size.
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class ResolutionChoice {
    public final Rect cropRect;
    public final Size childSize;
    public final Size parentSize;

    public ResolutionChoice(Rect cropRect, Size childSize, Size parentSize) {
        this.cropRect = cropRect;
        this.childSize = childSize;
        this.parentSize = parentSize;
    }
}
