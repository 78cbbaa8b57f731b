/*
 * Builds, once at class initialisation, an unmodifiable set of every catalog language code in
 * catalog order; duplicate codes collapse to one entry, and LanguageRegistry checks stored codes
 * against it.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

// The codes the app interface may be switched to: every language of the catalog.
public final class InterfaceLanguages {
    public static final Set supportedCodes;

    static {
        LinkedHashSet codes = new LinkedHashSet();
        for (Object language : LanguageCatalog.languages) {
            codes.add(((TranslatorTargetLanguage) language).code);
        }
        supportedCodes = Collections.unmodifiableSet(codes);
    }

    private InterfaceLanguages() {
    }
}
