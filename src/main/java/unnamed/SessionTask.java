/*
 * Implements both Action and Runnable, so one object can be posted to an executor or invoked
 * directly; run only calls invoke. Each path compares activity.sessionId with requestId, so a
 * stopped or superseded conversation is not carried on. The three-argument constructor leaves
 * language, route and client null, and start needs them, so that form suits only kind 1.
 */
package unnamed;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

// Starting and ending a conversation. The six-argument form runs on the activity's executor:
// it builds the session for the request id startSession took, hands it to the activity and opens
// the live stream. Kind 1 runs on the UI thread after the session closed.
public final class SessionTask implements Action, Runnable {
    public final int kind;
    public final MainActivity activity;
    public final long requestId;
    public final TranslatorTargetLanguage speaker;
    public final TranslatorTargetLanguage partner;
    public final AudioRoute route;
    public final ApiClient client;

    public SessionTask(long requestId, MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.requestId = requestId;
        this.speaker = null;
        this.partner = null;
        this.route = null;
        this.client = null;
    }

    public SessionTask(MainActivity activity, long requestId, TranslatorTargetLanguage speaker,
            TranslatorTargetLanguage partner, AudioRoute route, ApiClient client) {
        this.kind = 0;
        this.activity = activity;
        this.requestId = requestId;
        this.speaker = speaker;
        this.partner = partner;
        this.route = route;
        this.client = client;
    }

    @Override
    public void run() {
        invoke();
    }

    @Override
    public Object invoke() {
        // Any kind other than 1 starts a session.
        if (kind == 1) {
            closed();
        } else {
            start();
        }
        return kotlin.Unit.INSTANCE;
    }

    /** The session closed: it ends on screen unless the user already stopped it (stale id). */
    private void closed() {
        VoiceMeter meter = activity.voiceMeter;
        if (meter != null) {
            meter.setLevel(0.0F);
        }
        // The meter is zeroed even for a stale id; only the stop itself is skipped.
        if (activity.sessionId != requestId) {
            return;
        }
        activity.stopSession(activity.getString(R.string.session_finished));
    }

    private void start() {
        // A destroyed activity or a newer request id means nothing is built for this request.
        if (activity.destroyed || activity.sessionId != requestId) {
            return;
        }
        final TranslatorSession session = new TranslatorSession(activity, new LaunchParams(activity, requestId, partner));
        // The route is set before the session is stored on the activity.
        session.audioRoute.set(route);
        activity.session = session;
        // A stop between the id check and publishing the session bumped the id: this session is
        // then closed here, since stopSession could not see it.
        if (activity.sessionId != requestId) {
            if (activity.session == session) {
                // The field is cleared only if it still holds this session, so a newer session
                // stored meanwhile is kept.
                activity.session = null;
            }
            session.close();
            return;
        }
        // The other language is the default unless the speaker already uses it; example: a speaker
        // with the default code and partner X gives X's code, and any other speaker gives the
        // default code.
        String other = speaker.code.equals(LanguageCatalog.defaultLanguage.code) ? partner.code
                : LanguageCatalog.defaultLanguage.code;
        try {
            session.startGatewayDialog(client, speaker.code, other);
        } catch (Exception e) {
            SessionDiagnostics.INSTANCE.recordFailure(session.sessionId, "client_start", e);
            session.failSession("Translator could not start.", null);
        }
    }
}
