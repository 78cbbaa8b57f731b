/*
 * Subclass that passes a compat wrapper and platform WindowInsets straight to WindowInsetsBase and
 * adds nothing.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsContext extends WindowInsetsBase {
    public WindowInsetsContext(WindowInsetsCompat maybeCompat, WindowInsets windowInsets) {
        super(maybeCompat, windowInsets);
    }
}
