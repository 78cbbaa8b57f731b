/*
 * Replaces the view's whole padding with the system bar insets each time insets are dispatched, so
 * any padding set earlier is overwritten.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

// Pads a screen's scroll view by the system bars, so content is not drawn under them
// (kind 1 is the purchase screen, the only one).
public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsPaddingListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // Returning the insets unconsumed lets child views still receive them.
        return insets;
    }
}
