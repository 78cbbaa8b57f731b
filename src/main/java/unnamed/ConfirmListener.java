/*
 * Dialog OK handler that drops the finder's reference to the note dialog and then runs the confirm
 * action.
 */
package unnamed;

import android.content.DialogInterface;

// OK on the location note (kind 1): the map opens.
public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LocationFinder finder;
    public final Action onConfirm;

    public ConfirmListener(int kind, LocationFinder finder, Action onConfirm) {
        this.kind = kind;
        this.finder = finder;
        this.onConfirm = onConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared before onConfirm runs, so the action already finds no note dialog held by the
        // finder.
        finder.noteDialog = null;
        onConfirm.invoke();
    }
}
