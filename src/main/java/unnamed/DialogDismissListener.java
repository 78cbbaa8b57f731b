/*
 * Dismiss listener that clears helper.dialog only while that slot still holds the dialog this
 * listener was created for.
 */
package unnamed;

import android.content.DialogInterface;

// Clears the assistant's dialog slot when the dialog it holds goes away (kind 0).
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final DialogHelper helper;
    public final Object dialog;

    public DialogDismissListener(int kind, DialogHelper helper, Object dialog) {
        this.kind = kind;
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dismissed) {
        // An identity check, so that if a newer dialog took the slot before this one was
        // dismissed, the newer one is kept.
        if (helper.dialog == dialog) {
            helper.dialog = null;
        }
    }
}
