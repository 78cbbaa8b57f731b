/*
 * Each instance carries the launch id it was posted with, and invoke compares it with the
 * activity's current sessionId before touching any view. Kind 0 expects a TranslatorTargetLanguage
 * payload and any other kind a GatewayError; the wrong type throws ClassCastException. Every path
 * returns Unit.
 */
package unnamed;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

// UI side of a conversation's start (kind 0: audio runs, talking can begin) and of its failure
// (kind 1). Events of a session the user already left are dropped.
public final class SessionStatusAction implements Action {
    public final long launchId;
    public final MainActivity activity;
    public final Object payload;
    public final int kind;

    public SessionStatusAction(long launchId, MainActivity activity, Object payload, int kind) {
        this.launchId = launchId;
        this.activity = activity;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (activity.sessionId != launchId) {
            return kotlin.Unit.INSTANCE;
        }
        if (kind == 0) {
            ready((TranslatorTargetLanguage) payload);
        } else {
            failed((GatewayError) payload);
        }
        return kotlin.Unit.INSTANCE;
    }

    private void ready(TranslatorTargetLanguage partner) {
        // Clearing connecting marks the start as finished; a later failure reads this flag to
        // choose its message.
        activity.connecting = false;
        // Each view may be absent and is updated only when non-null.
        if (activity.startStopButton != null) {
            activity.startStopButton.setEnabled(true);
            activity.startStopButton.setText(R.string.stop_conversation);
        }
        if (activity.statusText != null) {
            activity.statusText.setText(activity.pairLabel(partner));
        }
    }

    private void failed(GatewayError error) {
        // Read at the start of failed, so the message tells whether the failure came while the
        // session was still connecting.
        boolean starting = activity.connecting;
        String message = activity.getString(starting ? R.string.translation_start_failed : R.string.session_stopped);
        VoiceMeter meter = activity.voiceMeter;
        if (meter != null) {
            meter.setLevel(0.0F);
        }
        // The status says why: the server's error code, else the session's own message.
        String reason = error.policyCode != null ? error.policyCode : error.message;
        // Example: while connecting, policyCode "quota_exceeded" gives the start-failed text
        // followed by " (quota_exceeded)"; with no code and no message, only the text.
        activity.stopSession(reason == null ? message : message + " (" + reason + ")");
    }
}
