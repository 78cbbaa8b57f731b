// Stand-in for a receiver of a loaded typeface.
package unnamed;

import android.graphics.Typeface;

public interface TypefaceReceiver {
    void apply(Typeface typeface);
}
