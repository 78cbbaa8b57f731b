/*
 * Dialog button handler that tells the LocationFinder to cancel its search, whichever button or
 * dialog triggered it.
 */
package unnamed;

import android.content.DialogInterface;

// Cancel on the "finding your location" dialog (kind 0): the search stops.
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LocationFinder finder;

    public DialogButtonListener(int kind, LocationFinder finder) {
        this.kind = kind;
        this.finder = finder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        finder.cancelSearch();
    }
}
