/*
 * Runs when the geo menu dialog closes. It always clears the place query, and it cancels the
 * LocationFinder's search only when the closing dialog is the one the finder still tracks.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

// The geo menu closed (kind 1): the typed place is wiped and any search still running stops.
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final EditText queryInput;
    public final LocationFinder finder;

    public DismissListener(int kind, EditText queryInput, LocationFinder finder) {
        this.kind = kind;
        this.queryInput = queryInput;
        this.finder = finder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The field is cleared on every dismissal, whichever dialog closed.
        queryInput.getText().clear();
        // The identity check keeps an older dialog from cancelling a newer dialog's search. The
        // reference is cleared before the cancel, so the finder no longer points at a closed
        // dialog.
        if (finder.gpsDialog == dialog) {
            finder.gpsDialog = null;
            finder.cancelSearch();
        }
    }
}
