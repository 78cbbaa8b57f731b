/*
 * Handles dialog clicks. Kind 0 goes through onHelpItem, kinds 2 and 3 call startPurchase with
 * true and false, and other kinds are ignored. Help items that leave for DeletionActivity or
 * SupportLinkActivity first stop any voice session or connection through stopVoice.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;
import com.misania.semaru.deletion.DeletionActivity;
import com.misania.semaru.support.SupportLinkActivity;

// Dialog choices of the main screen: 0 the help menu's items (help, privacy, delete my data,
// access, support chat), 2 renew and 3 buy from the balance dialog.
public final class MenuClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MenuClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                onHelpItem(which);
                return;
            case 2:
                activity.startPurchase(true);
                return;
            case 3:
                activity.startPurchase(false);
                return;
            default:
        }
    }

    public final void onHelpItem(int which) {
        switch (which) {
            case 0:
                new AlertDialog.Builder(activity).setTitle(R.string.semaru_help).setMessage(R.string.help_text)
                        .setPositiveButton(R.string.semaru_ok, null).show();
                return;
            case 1:
                // The privacy item reuses MainClickListener kind 0 with a null view, so that
                // handler must not depend on the view.
                new MainClickListener(activity, 0).onClick((View) null);
                return;
            case 2:
                stopVoice();
                activity.startActivity(new Intent(activity, DeletionActivity.class));
                return;
            case 3:
                showAccess();
                return;
            case 4:
                stopVoice();
                activity.startActivity(new Intent(activity, SupportLinkActivity.class));
                return;
            default:
        }
    }

    private void stopVoice() {
        // Stops only when a session exists or is connecting, so an idle activity gets no stop
        // message.
        if (activity.session != null || activity.connecting) {
            activity.stopSession(activity.getString(R.string.session_stopped));
        }
    }

    /** The access panel on its own, with a fresh status check; without an account, activation. */
    public final void showAccess() {
        ApiClient account = activity.account;
        AccessPanel panel = activity.accessController;
        // Without an account or access panel there is nothing to check, so activation is shown
        // instead.
        if (account == null || panel == null) {
            activity.showActivation();
            return;
        }
        // Active access stays on the home screen (the access panel hides itself when active): a
        // quiet re-check refreshes period and quotas, and the summary opens as under Balance.
        if (panel.hasActiveAccess()) {
            panel.checkAccessAsync(account);
            activity.showBalanceDialog();
            return;
        }
        // Otherwise the panel is made visible, a status check is started on it, and the main
        // scroll returns to the top.
        new MainActivityTask(activity, 17).invoke();
        panel.root.setVisibility(View.VISIBLE);
        panel.checkAccessAsync(account);
        // mainScroll may be null, in which case the scroll is skipped.
        if (activity.mainScroll != null) {
            activity.mainScroll.scrollTo(0, 0);
        }
    }
}
