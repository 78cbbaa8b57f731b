/*
 * Background job for one support-link action. run loads the device identity, requests the link
 * state, and ends by posting exactly one LinkStatusTask through the activity's handler. requestId,
 * action and notifyUser travel unchanged into that task, so the screen can match the reply to its
 * request and present it.
 */
package unnamed;

import android.content.Context;

import com.misania.semaru.support.SupportLinkActivity;

// Runs one support-link action off the UI thread and hands the reply (or the failure kind:
// "activation", "rate", "network") to the screen as a LinkStatusTask.
public final class RequestTask implements Runnable {
    public final Context context;
    public final String action;
    public final String language;
    public final String linkCode;
    public final SupportLinkActivity activity;
    public final long requestId;
    public final boolean notifyUser;

    public RequestTask(Context context, String action, String language, String linkCode, SupportLinkActivity activity, long requestId, boolean notifyUser) {
        this.context = context;
        this.action = action;
        this.language = language;
        this.linkCode = linkCode;
        this.activity = activity;
        this.requestId = requestId;
        this.notifyUser = notifyUser;
    }

    @Override
    public void run() {
        LinkStatusTask result;
        ApiClient client = null;
        // A failure to load the identity is treated the same as having none.
        try {
            client = DeviceIdentityStore.loadIdentity(context);
        } catch (Exception e) {
            client = null;
        }
        if (client == null) {
            // Having no identity yields the "activation" failure, with no delay.
            result = new LinkStatusTask(activity, requestId, "activation", 0L, action, null, notifyUser);
        } else {
            try {
                TelegramLinkState state = SemaruUtilsKt.requestTelegramLink(client, action, language, linkCode);
                result = new LinkStatusTask(activity, requestId, null, 0L, action, state, notifyUser);
            } catch (Exception e) {
                if (e instanceof RateLimitedException) {
                    Long hint = ((RateLimitedException) e).retryAfterSeconds;
                    // Retry delay in ms is the hint, or 30 s without one, clamped to 3 to 3600 s.
                    // A hint of 1 gives 3000, no hint gives 30000, and 7200 gives 3600000.
                    long delay = Math.max(3L, Math.min(3600L, hint != null ? hint : 30L)) * 1000L;
                    result = new LinkStatusTask(activity, requestId, "rate", delay, action, null, notifyUser);
                } else {
                    // Every other failure is reported as "network", with no delay.
                    result = new LinkStatusTask(activity, requestId, "network", 0L, action, null, notifyUser);
                }
            }
        }
        // Reached on every path, so the screen always gets exactly one result.
        activity.handler.post(result);
    }
}
