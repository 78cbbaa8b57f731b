/*
 * Applies the insets as view padding each time they are dispatched. kind is stored but not read
 * here, so every instance pads the same way.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

// Pads the main scroll view by the system bars, display cutout and keyboard, so no content hides
// under them (kind 0: the main screen).
public final class ScrollInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public ScrollInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout()
                | WindowInsets.Type.ime());
        // This overwrites any earlier padding on the view, including padding set in the layout, on
        // every insets pass.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned as received rather than consumed.
        return insets;
    }
}
