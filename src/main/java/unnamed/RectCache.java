/*
 * Copies each inset type's full and partial rectangle lists from a WindowInsetsCompat into arrays
 * indexed by the type's bit position.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class RectCache {

    public final Rect[][] fullRects = new Rect[10][];
    public final Rect[][] partialRects = new Rect[10][];

    public RectCache() {
        this(new WindowInsetsCompat());
    }

    public RectCache(WindowInsetsCompat insets) {
        buildRects(insets);
    }

    public final void refresh() {
    }

    public void buildRects(WindowInsetsCompat insets) {
        // Walks every single-bit type mask from 1 to 512.
        for (int type = 1; type <= 512; type <<= 1) {
            List full = insets.impl.getFullRects(type);
            // For example, type 1 maps to index 0 and type 512 to index 9, which fills the 10-slot
            // arrays.
            int index = Checks.log2(type);
            Rect[] fullArray = (Rect[]) full.toArray(new Rect[full.size()]);
            fullRects[index] = fullArray;
            // Type 8, at index 3, gets no partial rects, so partialRects[3] keeps its previous
            // value and stays null after construction.
            if (type != 8) {
                List partial = insets.impl.getPartialRects(type);
                Rect[] partialArray = (Rect[]) partial.toArray(new Rect[partial.size()]);
                partialRects[index] = partialArray;
            }
        }
    }
}
