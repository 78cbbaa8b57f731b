// Stand-in for the stream-sharing resolution choice: crop rect a, child size b, parent size c.
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class ResolutionChoice {
    public final Rect a;
    public final Size b;
    public final Size c;

    public ResolutionChoice(Rect cropRect, Size childSize, Size parentSize) {
        this.a = cropRect;
        this.b = childSize;
        this.c = parentSize;
    }
}
