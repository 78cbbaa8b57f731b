/*
 * Static pass-throughs to LanguageRegistry. languages refers to the same list object as
 * LanguageRegistry.options, so a change made through either name shows in both.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

// The app-language helpers as the other activities call them (same as LanguageRegistry).
public final class ContextLocaleWrapper {
    public static final ArrayList languages = LanguageRegistry.options;

    private ContextLocaleWrapper() {
    }

    public static Context wrap(Context context) {
        return LanguageRegistry.wrapContext(context);
    }

    public static String getLanguage(Context context) {
        return LanguageRegistry.getSelectedCode(context);
    }
}
