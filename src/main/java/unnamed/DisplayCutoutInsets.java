/*
 * Answers bounding-rect queries by translating the caller's index through BoundsTypeMapper and
 * passing the result to the wrapped platform WindowInsets, either with or without visibility taken
 * into account; reset does nothing in this subclass.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class DisplayCutoutInsets extends WindowInsetsImpl {

    public DisplayCutoutInsets(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }


    @Override // unnamed.WindowInsetsImpl
    public void reset() {
    }

    @Override // unnamed.WindowInsetsImpl
    public List<Rect> getBoundingRects(int index) {
        return this.platformInsets.getBoundingRects(BoundsTypeMapper.map(index));
    }


    @Override // unnamed.WindowInsetsImpl
    public List<Rect> getBoundingRectsIgnoringVisibility(int index) {
        return this.platformInsets.getBoundingRectsIgnoringVisibility(BoundsTypeMapper.map(index));
    }

}
