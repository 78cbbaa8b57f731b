/*
 * Action behind the purchase screen's buttons; invoke switches on kind and works on the activity's
 * flags, generation and executor. Checkout runs in a TaskRunnable on the executor with a fresh
 * generation, and render is called after each state change so the screen shows it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.misania.semaru.R;
import com.misania.semaru.purchase.PurchaseActivity;

import java.util.concurrent.RejectedExecutionException;

import kotlin.Unit;

// The purchase screen's buttons: 0 continue to checkout, 1 check availability again, 2 open the
// shop's website.
public final class PurchaseAction implements Action {
    /**
     * Address opened by kind 2 and by any unknown kind.
     */
    public static final String WEBSITE = "https://shop.example/";
    public final PurchaseActivity activity;
    public final int kind;

    public PurchaseAction(PurchaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        PurchaseActivity act = activity;
        switch (kind) {
            case 0: {
                // A tap while the screen is opening or checking, not ready, or has nothing
                // selected does nothing.
                if (!act.ready || act.checking || act.opening || act.selectedPackage == null) {
                    break;
                }
                act.opening = true;
                act.statusMessage = 0;
                // The new generation travels with the TaskRunnable (kind 9), so its reply can be
                // matched against the latest attempt.
                long generation = ++act.generation;
                // render runs before the task is queued, so the opening state is already on
                // screen.
                act.render();
                try {
                    act.executor.execute(new TaskRunnable(act, act.selectedPackage, act.startMode, generation, 9));
                } catch (RejectedExecutionException e) {
                    act.opening = false;
                    act.statusMessage = R.string.purchase_connection_error;
                    act.render();
                }
                break;
            }
            case 1:
                act.refreshCatalog();
                break;
            default:
                try {
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE)));
                } catch (ActivityNotFoundException | SecurityException e) {
                    act.statusMessage = R.string.purchase_connection_error;
                    act.render();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
