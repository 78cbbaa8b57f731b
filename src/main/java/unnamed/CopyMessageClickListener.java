/*
 * Copies message to the system clipboard through the helper's owner activity, labelled with the
 * person-dialog title, and confirms with a short toast.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.misania.semaru.R;

// "Copy message" in the show-to-person dialog: copies the Russian message (without the example
// notice) and keeps the dialog open.
public final class CopyMessageClickListener implements View.OnClickListener {
    public final DialogHelper helper;
    public final boolean showNotice;
    public final String notice;
    public final String message;

    public CopyMessageClickListener(DialogHelper helper, boolean showNotice, String notice, String message) {
        this.helper = helper;
        this.showNotice = showNotice;
        this.notice = notice;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // helper.owner must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) helper.owner;
        Object service = activity.getSystemService("clipboard");
        // When the clipboard service is missing or of another type, nothing is copied and no toast
        // appears.
        if (service instanceof ClipboardManager) {
            ((ClipboardManager) service).setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.am_person_title), message));
            Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show();
        }
    }
}
