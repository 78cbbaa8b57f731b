/*
 * Handles clicks in two dialogs. Kind 1 treats which as an index into AudioRoute.values(); every
 * other kind treats it as a settings item from 0 to 4.
 */
package unnamed;

import android.content.DialogInterface;

import com.misania.semaru.MainActivity;

// Kind 1: the audio output chosen in the single-choice dialog. Kind 4: the settings items
// (language, balance, help, maps, about).
public final class MainDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainDialogListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            // Out-of-range indexes, and any choice made while a session is running or connecting,
            // change nothing; the dialog is dismissed either way.
            if (which >= 0 && which < AudioRoute.values().length && activity.session == null && !activity.connecting) {
                activity.audioOutputSpinner.setSelection(which);
                activity.statusText.setText(activity.audioRouteLabel(AudioRoute.values()[which]));
            }
            dialog.dismiss();
            return;
        }
        switch (which) {
            case 0:
                activity.showLanguagePicker();
                return;
            case 1:
                activity.showBalanceDialog();
                return;
            case 2:
                activity.showHelpMenu();
                return;
            case 3:
                activity.showGeoMenu();
                return;
            case 4:
                // The last item shows a link dialog built from the activity's diagnostics report.
                CameraUtils.showLinkDialog(activity, activity.diagnosticsReport());
                return;
            // Unknown indexes are ignored and the dialog is not dismissed here.
            default:
        }
    }
}
