/*
 * Applies a translation result to the MainActivity screen, but only if the activity's sessionId
 * still equals the value captured when the action was created, so results from an earlier session
 * are dropped. The language code is trimmed, lowercased and cut at the first '-', then compared
 * with the default language and the chosen target to set the direction label. The text is appended
 * to the transcript whenever the session matches, even when neither code matches.
 */
package unnamed;

import kotlin.Unit;
import android.widget.TextView;

import com.misania.semaru.MainActivity;

import java.util.Locale;

/**
 * Updates translation direction in UI
 */
public final class DirectionUpdateAction implements Action {
    public final long expectedSession;
    public final MainActivity activity;
    public final String code;
    public final TranslatorTargetLanguage language;
    public final String text;

    public DirectionUpdateAction(long expectedSession, MainActivity activity, String code, TranslatorTargetLanguage language, String text) {
        this.expectedSession = expectedSession;
        this.activity = activity;
        this.code = code;
        this.language = language;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        long session = this.expectedSession;
        MainActivity activity = this.activity;
        String code = this.code;
        TranslatorTargetLanguage language = this.language;
        String text = this.text;

        Unit result = Unit.INSTANCE;

        // A stale action returns Unit without touching any view.
        if (session == activity.sessionId) {
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            String lang = StringUtils.trim(code).toString().toLowerCase(Locale.ROOT);
            lang.getClass();
            // For example, a code of ' RU-ru ' becomes 'ru' after trimming, lowercasing and
            // cutting.
            lang = StringUtils.substringBefore(lang, '-');

            TextView dirText;
            // When the code is the default language, the label shows the target language first and
            // the default second; this branch is checked first, so it wins if target and default
            // share a code.
            if (lang.equals(LanguageCatalog.defaultLanguage.code)) {
                dirText = activity.directionText;
                // throw null raises a NullPointerException, so this path ends even if
                // failUninitialized returns.
                if (dirText == null) {
                    Checks.failUninitialized("directionText");
                    throw null;
                }
                String fromLabel = activity.languageLabel(language);
                String toLabel = activity.languageLabel(LanguageCatalog.defaultLanguage);
                dirText.setText(new StringBuilder(fromLabel).append(" \u2192 ").append(toLabel).toString());
            } else if (lang.equals(language.code)) {
                dirText = activity.directionText;
                if (dirText == null) {
                    Checks.failUninitialized("directionText");
                    throw null;
                }
                String fromLabel = activity.languageLabel(LanguageCatalog.defaultLanguage);
                String toLabel = activity.languageLabel(language);
                dirText.setText(new StringBuilder(fromLabel).append(" \u2192 ").append(toLabel).toString());
            }

            TextView outputText = activity.outputTranscriptText;
            if (outputText == null) {
                Checks.failUninitialized("outputTranscriptText");
                throw null;
            }
            activity.appendText(outputText, text);
        }
        return result;
    }
}
