/*
 * Only a real cancel reaches this listener: a dialog dismissed in code without cancelling does
 * not. It forwards straight to the finder.
 */
package unnamed;

import android.content.DialogInterface;

// The "finding your location" dialog was cancelled (back or outside tap): the search stops.
public final class SearchCancelListener implements DialogInterface.OnCancelListener {
    public final LocationFinder finder;

    public SearchCancelListener(LocationFinder finder) {
        this.finder = finder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finder.cancelSearch();
    }
}
