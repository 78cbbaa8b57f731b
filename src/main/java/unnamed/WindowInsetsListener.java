/*
 * Pads the view by a fixed base plus the current system bar and cutout insets. The padding is
 * recomputed from the base on each dispatch, so repeated dispatches never add up. Example: a 24 px
 * top bar gives top padding dp(8) + 24. The insets are returned as received, not consumed.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import com.misania.semaru.MainActivity;

// Keeps the language picker clear of the system bars: its base padding (12 dp sides, 8 dp top and
// bottom) plus the bar insets.
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public WindowInsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        view.setPadding(activity.dp(12) + bars.left, activity.dp(8) + bars.top, activity.dp(12) + bars.right,
                activity.dp(8) + bars.bottom);
        return insets;
    }
}
