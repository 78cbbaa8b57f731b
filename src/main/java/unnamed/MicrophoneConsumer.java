/*
 * Holds the session and its primary and secondary LiveTranscriptSession for the microphone path.
 * reportLevel turns each PCM chunk into a peak level with levelOf and passes it to the activity's
 * VoiceMeter, but only for the live session.
 */
package unnamed;

import com.misania.semaru.MainActivity;

// Where the microphone thread hands its chunks: the session and its live stream(s). It also
// moves the conversation's voice meter with the level of each chunk.
public final class MicrophoneConsumer {
    public final TranslatorSession session;
    public final LiveTranscriptSession primary;
    public final LiveTranscriptSession secondary;
    public final int kind;

    public MicrophoneConsumer(TranslatorSession session, LiveTranscriptSession primary,
            LiveTranscriptSession secondary, int kind) {
        this.session = session;
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }

    /** Peak level of 16-bit little-endian PCM, from 0 to 1. */
    public static float levelOf(byte[] pcm) {
        int peak = 0;
        for (int index = 0; index + 1 < pcm.length; index += 2) {
            // The low byte is masked and the high byte shifted in; the cast to short restores the
            // sign. Example: bytes FF 7F give 32767 (level about 0.99997), and bytes 00 80 give
            // -32768 (level 1.0). A trailing odd byte is skipped and an empty chunk gives 0.
            int sample = (short) ((pcm[index] & 0xFF) | (pcm[index + 1] << 8));
            int magnitude = sample == Short.MIN_VALUE ? 32768 : Math.abs(sample);
            if (magnitude > peak) {
                peak = magnitude;
            }
        }
        return peak / 32768.0F;
    }

    public void reportLevel(byte[] pcm) {
        MainActivity activity = session.launchParams.activity;
        VoiceMeter meter = activity.voiceMeter;
        // Chunks from a closed session, or from one whose launchId is no longer the activity's
        // sessionId, leave the meter alone.
        if (meter != null && !session.closed.get() && activity.sessionId == session.launchParams.launchId) {
            meter.setLevel(levelOf(pcm));
        }
    }
}
