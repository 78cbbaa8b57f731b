package unnamed;

import android.app.Activity;
import android.view.View;

// Back buttons of the purchase (0) and support-link (2) screens: both close the screen.
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ScreenClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
