/*
 * Carries a checkout attempt's outcome to the purchase screen. It applies the outcome only if the
 * screen is neither destroyed nor finishing and its generation still equals the captured one. It
 * then clears opening, copies available into ready, opens the link or takes the message from
 * messageRes, and re-renders.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.misania.semaru.R;
import com.misania.semaru.purchase.PurchaseActivity;

// Applies a checkout attempt on the purchase screen (kind 2): opens the link in the browser, or
// shows why there is none. Once the browser is open, coming back to the screen closes it.
public final class ActivityTask implements Runnable {
    public final PurchaseActivity activity;
    public final long generation;
    public final BooleanBox available;
    public final Object link;
    public final IntBox messageRes;
    public final int kind;

    public ActivityTask(PurchaseActivity activity, long generation, BooleanBox available, Object link, IntBox messageRes, int kind) {
        this.activity = activity;
        this.generation = generation;
        this.available = available;
        this.link = link;
        this.messageRes = messageRes;
        this.kind = kind;
    }

    @Override
    public void run() {
        PurchaseActivity act = activity;
        if (act.destroyed || act.isFinishing() || act.generation != generation) {
            return;
        }
        act.opening = false;
        act.ready = available.value;
        if (link != null) {
            try {
                // link is cast to String, so it must be a string whenever it is non-null.
                act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) link)));
                // wasStopped records that the browser was opened, and a status of 0 replaces any
                // earlier message resource.
                act.wasStopped = true;
                act.statusMessage = 0;
            } catch (ActivityNotFoundException | SecurityException e) {
                // Both a missing browser and a refused launch are shown as a connection error.
                act.statusMessage = R.string.purchase_connection_error;
            }
        } else {
            act.statusMessage = messageRes.value;
        }
        act.render();
    }
}
