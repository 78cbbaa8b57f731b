/*
 * When run, applies the outcome of one link-status request to the activity, unless the activity is
 * finishing or destroyed. It records the status as the activity's error kind, extends its
 * cooldown, and updates the link state plus the token, account and marker fields from the payload.
 * It then re-renders the activity and may open the payload's URL.
 */
package unnamed;

import android.os.SystemClock;

import com.misania.semaru.support.SupportLinkActivity;

public final class LinkStatusTask implements Runnable {
    public final String status;
    public final long requestId;
    public final SupportLinkActivity activity;
    public final LinkStatusPayload result;
    public final String action;
    public final long delayMillis;
    public final boolean notifyUser;

    public LinkStatusTask(SupportLinkActivity activity, long requestId, String status, long delayMillis, String action, LinkStatusPayload payload, boolean notifyUser) {
        this.activity = activity;
        this.requestId = requestId;
        this.status = status;
        this.delayMillis = delayMillis;
        this.action = action;
        this.result = payload;
        this.notifyUser = notifyUser;
    }

    @Override
    public final void run() {
        SupportLinkActivity act = this.activity;
        if (!act.isFinishing() && !act.isDestroyed()) {
            RequestTracker tracker = act.requestTracker;
            long reqId = this.requestId;
            // Only the response to the request still pending is applied
            if (reqId == 0L || reqId != tracker.activeRequest) {
                return;
            }
            // Clearing the active request id marks it as consumed, so a second task with the same
            // id fails the check above and is ignored.
            tracker.activeRequest = 0L;
            tracker.background = false;
            String statusCode = this.status;
            act.errorKind = statusCode;
            // The cooldown only moves later: if it is 5000 and now is 3000 with a delay of 1000,
            // it stays at 5000.
            act.cooldownUntil = Math.max(act.cooldownUntil, SystemClock.elapsedRealtime() + this.delayMillis);
            // A non-null status on a prepare action clears the link and marks it unavailable; a
            // payload handled below can still overwrite that state. The action must be non-null
            // whenever the status is.
            if (statusCode != null && this.action.equals("prepare")) {
                act.clearLink();
                act.state = "unavailable";
            }
            LinkStatusPayload payload = this.result;
            if (payload != null) {
                String linkStatus = payload.status;
                // The payload's status replaces the state even when it is null; only prepared,
                // awaiting_confirmation and the four listed states change the link fields.
                act.state = linkStatus;
                if (Checks.areEqual(linkStatus, "prepared")) {
                    act.linkToken = payload.linkToken;
                    act.linkTimestamp = payload.tokenTimestamp;
                    act.accountName = null;
                    act.marker = null;
                } else if (Checks.areEqual(linkStatus, "awaiting_confirmation")) {
                    act.accountName = payload.accountName;
                    act.marker = payload.markerCode;
                } else if (ArrayUtils.setOf(new String[]{"linked", "expired", "cancelled", "unlinked"}).contains(linkStatus)) {
                    act.clearLink();
                }
            }
            act.render();
            if (this.notifyUser) {
                String url = payload != null ? payload.url : null;
                // The URL opens only if notifying was requested, the payload has a URL, and the
                // activity's started flag is set.
                if (url != null && act.started) {
                    act.openLink(payload.url);
                }
            }
        }
    }
}
