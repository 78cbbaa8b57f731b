/*
 * Passes the button and its primary flag on to ButtonStyles.style unchanged.
 */
package unnamed;

import android.widget.Button;

// The access panel's name for the app's button style.
public final class Theme {
    private Theme() {
    }

    public static void styleButton(Button button, boolean primary) {
        ButtonStyles.style(button, primary);
    }
}
