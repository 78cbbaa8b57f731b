/*
 * Gives a button a rounded GradientDrawable background, either filled with PRIMARY and white text
 * or white with a thin grey outline, with sizes scaled by screen density.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

// The app's two button looks: filled (primary) and outlined, both with rounded corners and
// mixed-case text.
public final class ButtonStyles {
    public static final int PRIMARY = 0xFF1D4ED8;
    public static final int TEXT = 0xFF17324B;

    /**
     * The private constructor keeps the class to its static helper alone.
     */
    private ButtonStyles() {
    }

    public static void style(Button button, boolean primary) {
        // Density turns dp into pixels, so the 12 dp corner radius becomes 36 px at density 3.
        float density = button.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12.0F * density);
        if (primary) {
            background.setColor(PRIMARY);
            button.setTextColor(0xFFFFFFFF);
        } else {
            background.setColor(0xFFFFFFFF);
            // The outline is never thinner than 1 px. At density 0.75 the int cast alone would
            // give 0.
            background.setStroke(Math.max(1, (int) density), 0xFFDCE3EC);
            button.setTextColor(TEXT);
        }
        button.setBackground(background);
        button.setAllCaps(false);
    }
}
