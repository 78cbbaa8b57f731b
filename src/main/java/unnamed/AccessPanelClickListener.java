/*
 * Handles a click on one of the access panel's buttons according to kind, reading the current
 * account from the store's activity. Redeeming first validates the trimmed token. A user with no
 * account is then sent to activation; otherwise a background task starts under a fresh generation.
 * Buying passes whether the shown status allows renewal, and any other kind re-checks access when
 * an account exists.
 */
package unnamed;

import android.view.View;

import com.misania.semaru.R;

import java.util.concurrent.RejectedExecutionException;

// The access panel's buttons: 0 redeem the typed access token, 1 buy or renew, 2 check again.
public final class AccessPanelClickListener implements View.OnClickListener {
    public final AccessPanel panel;
    public final int kind;

    public AccessPanelClickListener(AccessPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AccessPanel p = panel;
        ApiClient account = p.store.activity.account;
        switch (kind) {
            case 0: {
                // While a request is pending, further taps are ignored instead of starting a
                // second one.
                if (p.pending) {
                    return;
                }
                String token = p.codeInput.getText().toString().trim();
                if (!SemaruAccessParser.TOKEN_PATTERN.matches(token)) {
                    p.statusView.setText(R.string.access_invalid_code);
                    return;
                }
                if (account == null) {
                    p.activity.showActivation();
                    return;
                }
                // Bumping generation makes earlier checks stale for AccessCheckTask, and id ties
                // this task to the new value.
                long id = ++p.generation;
                p.pending = true;
                p.codeInput.setEnabled(false);
                p.activateButton.setEnabled(false);
                p.statusView.setText(R.string.access_activation_in_progress);
                p.updateBuyButton();
                try {
                    p.executor.execute(new TaskRunnable(account, token, p, id, 0));
                } catch (RejectedExecutionException e) {
                    // A rejected submission is handed to the UI thread with the same id and the
                    // exception instead of being lost.
                    p.activity.runOnUiThread(new ProfileCallback(id, p, account, e, 1));
                }
                return;
            }
            case 1: {
                AccessStatusSnapshot shown = p.accessInfo;
                // With no status shown yet, renewal is not offered.
                p.activity.startPurchase(shown != null && RenewalRules.canRenew(shown.accessStatus.value));
                return;
            }
            default:
                if (account != null) {
                    p.checkAccessAsync(account);
                }
        }
    }
}
