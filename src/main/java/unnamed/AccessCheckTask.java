/*
 * Fetches the access status once on whatever thread runs it and posts the snapshot, or the
 * exception it threw, to the UI thread. deliver then updates the shared panel's pending flag,
 * lastStatus and possibly nextCheckAt, and shows the state or a failure. It keeps the generation
 * and the account it started with, to judge whether its answer still applies.
 */
package unnamed;

import android.os.SystemClock;

import com.misania.semaru.R;

// Fetches the access status off the UI thread and shows it on the panel, unless a newer check or
// result has taken over. A check made while access was already shown as active only refreshes
// the period and quotas (showAccessState with false) instead of reopening the home menu.
public final class AccessCheckTask implements Runnable {
    public final ApiClient client;
    public final AccessPanel panel;
    public final long generation;
    public final boolean alreadyConfirmed;

    public AccessCheckTask(ApiClient client, AccessPanel panel, long generation, boolean alreadyConfirmed) {
        this.client = client;
        this.panel = panel;
        this.generation = generation;
        this.alreadyConfirmed = alreadyConfirmed;
    }

    @Override
    public void run() {
        Object outcome;
        try {
            // Every exception, checked or not, becomes the outcome, so a failed fetch still
            // reaches deliver instead of leaving pending set.
            outcome = SemaruAccessParser.fetchAccessStatus(client);
        } catch (Exception e) {
            outcome = e;
        }
        final Object result = outcome;
        panel.activity.runOnUiThread(() -> deliver(result));
    }

    private void deliver(Object result) {
        AccessPanel p = panel;
        // A result is dropped when the activity is going away, when a newer check has moved the
        // panel's generation, or when the panel now serves another account.
        if (p.activity.isFinishing() || p.activity.isDestroyed() || p.generation != generation || !p.isSameAccount(client)) {
            return;
        }
        p.pending = false;
        // lastStatus (About's second line) is what this check found: the status code or the error's.
        if (result instanceof AccessStatusSnapshot) {
            p.lastStatus = ((AccessStatusSnapshot) result).accessStatus.value;
            p.showAccessState((AccessStatusSnapshot) result, !alreadyConfirmed);
            return;
        }
        // A generic failure records its exception's simple class name; an AccessRequestException
        // replaces that with the server's code or the HTTP status.
        p.lastStatus = result.getClass().getSimpleName();
        if (result instanceof AccessRequestException) {
            AccessRequestException error = (AccessRequestException) result;
            p.lastStatus = error.errorCode != null ? error.errorCode : "HTTP " + error.statusCode;
            Long retryAfter = error.retryAfter;
            if (retryAfter != null) {
                // Retry-After is in seconds and elapsedRealtime in milliseconds, so a value of 30
                // sets nextCheckAt 30000 ms from now.
                p.nextCheckAt = SystemClock.elapsedRealtime() + retryAfter * 1000L;
            }
        }
        if (!alreadyConfirmed) {
            p.showStatus(p.activity.getString(R.string.am_failed));
        }
    }
}
