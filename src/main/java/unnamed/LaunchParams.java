/*
 * Immutable bundle passed with a conversation. launchId is compared against activity.sessionId, as
 * in MicrophoneConsumer.reportLevel, to ignore work from an earlier session.
 */
package unnamed;

import com.misania.semaru.MainActivity;

// What a conversation reports to: the activity, the session id it was started under (the UI drops
// events whose id is no longer current), and the partner's language.
public final class LaunchParams {
    public final MainActivity activity;
    public final long launchId;
    public final TranslatorTargetLanguage targetLanguage;

    public LaunchParams(MainActivity activity, long launchId, TranslatorTargetLanguage targetLanguage) {
        this.activity = activity;
        this.launchId = launchId;
        this.targetLanguage = targetLanguage;
    }
}
