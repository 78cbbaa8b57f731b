/*
 * Reads the chosen interface language and applies it to a Context. options is filled once from the
 * catalog in catalog order. getSelectedCode reads the stored code and accepts it only if
 * InterfaceLanguages lists it, and wrapContext builds a locale-specific context from that code.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Locale;

// The app language: the picker's options (each catalog language under its own name), the code
// stored in prefs "most-ui" / "interface-language", and the context wrapped to that locale.
public final class LanguageRegistry {
    public static final ArrayList options = new ArrayList();

    static {
        for (Object item : LanguageCatalog.languages) {
            TranslatorTargetLanguage language = (TranslatorTargetLanguage) item;
            options.add(new LanguageOption(language.nativeName, language.code));
        }
    }

    private LanguageRegistry() {
    }

    /** The stored code, or null when none (or one no longer supported) is stored. */
    public static String getSelectedCode(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null; mode 0 is
        // Context.MODE_PRIVATE.
        Context source = app != null ? app : context;
        String code = source.getSharedPreferences("most-ui", 0).getString("interface-language", null);
        // A stored code missing from the catalog counts as no choice, so wrapContext then returns
        // the context unchanged.
        if (code == null || !InterfaceLanguages.supportedCodes.contains(code)) {
            return null;
        }
        return code;
    }

    public static Context wrapContext(Context context) {
        String code = getSelectedCode(context);
        if (code == null) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(code);
        // The current configuration is copied so other settings carry over and only locale and
        // layout direction change; createConfigurationContext returns a new context and the passed
        // one is left as it was.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Layout direction follows the locale, so a right-to-left language also mirrors the
        // layout.
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
