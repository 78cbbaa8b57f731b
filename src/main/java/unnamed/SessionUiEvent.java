/*
 * Each event carries the session id it belongs to, and invoke does nothing once activity.sessionId
 * has moved on. Kind 1 ends the conversation, and any other kind closes the current line of both
 * transcripts.
 */
package unnamed;

import android.widget.TextView;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

// Conversation events from the socket reader, on the UI thread: 1 the server ended the session,
// 2 a turn ended (both transcripts close their line).
public final class SessionUiEvent implements Action {
    public final long token;
    public final MainActivity activity;
    public final int kind;

    public SessionUiEvent(long token, MainActivity activity, int kind) {
        this.token = token;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (activity.sessionId != token) {
            return kotlin.Unit.INSTANCE;
        }
        // The session is dropped from the activity before stopSession runs, so stopSession finds
        // no current session.
        if (kind == 1) {
            VoiceMeter meter = activity.voiceMeter;
            if (meter != null) {
                meter.setLevel(0.0F);
            }
            activity.session = null;
            activity.stopSession(activity.getString(R.string.session_finished));
            return kotlin.Unit.INSTANCE;
        }
        TextView input = activity.inputTranscriptText;
        TextView output = activity.outputTranscriptText;
        // Each transcript view is optional and is skipped when null.
        if (input != null) {
            activity.appendLine(input);
        }
        if (output != null) {
            activity.appendLine(output);
        }
        return kotlin.Unit.INSTANCE;
    }
}
