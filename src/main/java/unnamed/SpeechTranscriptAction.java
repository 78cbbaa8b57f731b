/*
 * Deferred UI action that appends recognised text to the activity's input transcript, but only
 * while the session it was created for is still the activity's current one.
 */
package unnamed;

import android.widget.TextView;

import com.misania.semaru.MainActivity;

// New recognised speech of the current conversation, appended to the speech transcript
// (kind 2). Text of an earlier session is dropped.
public final class SpeechTranscriptAction implements Action {
    public final long sessionId;
    public final MainActivity activity;
    public final String text;
    public final int kind;

    public SpeechTranscriptAction(long sessionId, MainActivity activity, String text, int kind) {
        this.sessionId = sessionId;
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (activity.sessionId != sessionId) {
            return kotlin.Unit.INSTANCE;
        }
        // A null transcript view skips the append, and invoke returns Unit on every path.
        TextView input = activity.inputTranscriptText;
        if (input != null) {
            activity.appendText(input, text);
        }
        return kotlin.Unit.INSTANCE;
    }
}
