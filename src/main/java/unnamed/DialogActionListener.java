/*
 * Dialog button handler that copies text to the clipboard, labelled with the about title, and
 * confirms with a short toast.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

import com.misania.semaru.R;

// The link dialog's "copy" button (kind 0): puts the shown text on the clipboard.
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final String text;

    public DialogActionListener(int kind, Activity activity, String text) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored activity supplies the service and strings, not the dialog. When the service
        // is not a ClipboardManager, nothing is copied and no toast appears.
        Object service = activity.getSystemService("clipboard");
        if (service instanceof ClipboardManager) {
            ((ClipboardManager) service).setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.about_title), text));
            Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show();
        }
    }
}
