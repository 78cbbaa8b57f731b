/*
 * Posted back after a token redeem, run first drops the result unless the panel's generation and
 * account still match this request. A success clears the code field and applies the new snapshot.
 * A failure reopens the input, may push back the next check, and picks the error text from the
 * failure type.
 */
package unnamed;

import android.view.View;

import com.misania.semaru.R;

// Result of a token redeem for the access panel: kind 0 carries the new access snapshot, kind 1
// the failure. Results for an older generation or another account are dropped.
public final class ProfileCallback implements Runnable {
    public final long generation;
    public final AccessPanel host;
    public final ApiClient profile;
    public final Object result;
    public final int kind;

    public ProfileCallback(long generation, AccessPanel host, ApiClient profile, Object result, int kind) {
        this.generation = generation;
        this.host = host;
        this.profile = profile;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        AccessPanel panel = host;
        // Both checks are needed: generation rejects a result that arrives after a newer request,
        // and isSameAccount rejects one made for another identity.
        if (panel.generation != generation || !panel.isSameAccount(profile)) {
            return;
        }
        if (kind == 0) {
            panel.codeInput.getText().clear();
            panel.updateAccess((AccessStatusSnapshot) result);
            return;
        }
        // Only the failure path clears pending here.
        panel.pending = false;
        Throwable error = (Throwable) result;
        // retryAfter counts seconds, so a hint of 30 sets nextCheckAt to the current
        // elapsedRealtime plus 30000 ms.
        if (error instanceof AccessRequestException && ((AccessRequestException) error).retryAfter != null) {
            panel.nextCheckAt = android.os.SystemClock.elapsedRealtime() + ((AccessRequestException) error).retryAfter * 1000L;
        }
        // Any 4xx except 429 counts as a bad code, for example 404. A 429, a 5xx or any other
        // error shows the generic failure text.
        boolean invalidCode = error instanceof IllegalArgumentException
                || (error instanceof AccessRequestException && ((AccessRequestException) error).statusCode / 100 == 4
                        && ((AccessRequestException) error).statusCode != 429);
        panel.statusView.setText(invalidCode ? R.string.access_invalid_code : R.string.am_failed);
        panel.codeInput.setVisibility(View.VISIBLE);
        panel.codeInput.setEnabled(true);
        panel.activateButton.setVisibility(View.VISIBLE);
        panel.activateButton.setEnabled(true);
        panel.updateBuyButton();
    }
}
