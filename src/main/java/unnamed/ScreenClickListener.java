/*
 * Any kind other than 0 simply finishes the activity, so kind 2 and unlisted kinds behave alike.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.misania.semaru.purchase.PurchaseActivity;

// Back buttons: on the purchase screen (0) back from a chosen package to the list, else close;
// on the support-link screen (2) close the screen.
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ScreenClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 casts to PurchaseActivity, so it must be paired with that activity or the click
        // throws ClassCastException.
        if (kind == 0) {
            ((PurchaseActivity) activity).cancelSelection();
        } else {
            activity.finish();
        }
    }
}
