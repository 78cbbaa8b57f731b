/*
 * Static catalog of 35 target languages, built once when the class is initialised. Each entry
 * holds a code, two names and a boolean flag. The initializer picks the entry with code "ru" as
 * the default, collects every other entry in list order, and gathers all codes into a set. It then
 * runs consistency checks over these results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class LanguageCatalog {
    /**
     * Ordered source list; the other three static fields are all derived from it in the static
     * block.
     */
    public static final List languages;
    public static final TranslatorTargetLanguage defaultLanguage;
    /**
     * Every entry except the default, in catalog order, which gives 34 entries for the list as
     * shown.
     */
    public static final ArrayList otherLanguages;
    /**
     * Codes of all entries; its size is compared with the list's below to detect duplicate codes.
     */
    public static final Set languageCodes;

    static {
        languages = Lists.of(new TranslatorTargetLanguage[]{
                new TranslatorTargetLanguage("ru", "Русский", "Русский", true),
                new TranslatorTargetLanguage("en", "Английский", "English", true),
                new TranslatorTargetLanguage("fr", "Французский", "Français", true),
                new TranslatorTargetLanguage("pt", "Португальский", "Português", true),
                new TranslatorTargetLanguage("ar", "Арабский", "العربية", true),
                new TranslatorTargetLanguage("es", "Испанский", "Español", true),
                new TranslatorTargetLanguage("sw", "Суахили", "Kiswahili", true),
                new TranslatorTargetLanguage("ha", "Хауса", "Hausa", true),
                new TranslatorTargetLanguage("yo", "Йоруба", "Yorùbá", true),
                new TranslatorTargetLanguage("ig", "Игбо", "Igbo", false),
                new TranslatorTargetLanguage("am", "Амхарский", "አማርኛ", true),
                new TranslatorTargetLanguage("om", "Оромо", "Afaan Oromoo", true),
                new TranslatorTargetLanguage("so", "Сомали", "Soomaali", true),
                new TranslatorTargetLanguage("ti", "Тигринья", "ትግርኛ", false),
                new TranslatorTargetLanguage("zu", "Зулу", "isiZulu", true),
                new TranslatorTargetLanguage("xh", "Коса", "isiXhosa", false),
                new TranslatorTargetLanguage("af", "Африкаанс", "Afrikaans", true),
                new TranslatorTargetLanguage("st", "Сесото", "Sesotho", true),
                new TranslatorTargetLanguage("nso", "Северный сото", "Sepedi", false),
                new TranslatorTargetLanguage("tn", "Тсвана", "Setswana", true),
                new TranslatorTargetLanguage("ss", "Свати", "siSwati", false),
                new TranslatorTargetLanguage("ts", "Тсонга", "Xitsonga", false),
                new TranslatorTargetLanguage("ve", "Венда", "Tshivenḓa", false),
                new TranslatorTargetLanguage("rw", "Киньяруанда", "Ikinyarwanda", true),
                new TranslatorTargetLanguage("rn", "Кирунди", "Ikirundi", false),
                new TranslatorTargetLanguage("lg", "Луганда", "Luganda", false),
                new TranslatorTargetLanguage("ln", "Лингала", "Lingála", false),
                new TranslatorTargetLanguage("kg", "Киконго", "Kikongo", false),
                new TranslatorTargetLanguage("ny", "Ньянджа", "Chichewa", false),
                new TranslatorTargetLanguage("sn", "Шона", "chiShona", false),
                new TranslatorTargetLanguage("mg", "Малагасийский", "Malagasy", false),
                new TranslatorTargetLanguage("wo", "Волоф", "Wolof", true),
                new TranslatorTargetLanguage("ff", "Фула", "Fulfulde", false),
                new TranslatorTargetLanguage("ak", "Акан", "Akan", true),
                new TranslatorTargetLanguage("bm", "Бамбара", "Bamanankan", false)
        });

        TranslatorTargetLanguage defaultResult;
        Iterator iterator1 = languages.iterator();

        // Linear search for the first "ru" entry. If none exists, the NoSuchElementException
        // escapes the static initializer and class initialisation fails.
        while (true) {
            if (!iterator1.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            TranslatorTargetLanguage lang = (TranslatorTargetLanguage) iterator1.next();
            if (lang.code.equals("ru")) {
                defaultResult = lang;
                break;
            }
        }

        defaultLanguage = defaultResult;
        ArrayList others = new ArrayList();
        Iterator iterator2 = languages.iterator();

        while (iterator2.hasNext()) {
            Object item = iterator2.next();
            // Filtering by code rather than by identity means a second entry with the default's
            // code would also be excluded.
            if (!((TranslatorTargetLanguage) item).code.equals(defaultLanguage.code)) {
                others.add(item);
            }
        }
        otherLanguages = others;

        Iterable langCodesMap = languages;
        ArrayList langCodesCollection = new ArrayList(CollectionCapacity.of(langCodesMap));
        Iterator iterator3 = langCodesMap.iterator();

        while (iterator3.hasNext()) {
            Object langObj = iterator3.next();
            String code = ((TranslatorTargetLanguage) langObj).code;
            langCodesCollection.add(code);
        }

        // Duplicate codes collapse here, which is what the first check below relies on.
        languageCodes = ListUtils.toSet(langCodesCollection);

        // Every catalog code except ru, en, fr, pt and es; this set is used only for the size
        // check below.
        Set<String> africanLangs = CameraUtils.setOf(new String[]{"ar", "sw", "ha", "yo", "ig", "am", "om", "so", "ti", "zu", "xh", "af", "st", "nso", "tn", "ss", "ts", "ve", "rw", "rn", "lg", "ln", "kg", "ny", "sn", "mg", "wo", "ff", "ak", "bm"});

        // There are three checks in order. The first requires as many distinct codes as entries
        // (35 and 35). The second requires exactly 30 distinct codes in the set just built, so a
        // repeated literal would shrink it. The third requires all seven core codes to be present.
        // With the list as shown, all three pass.
        if (languageCodes.size() != languages.size()) {
            Preconditions.throwIllegalState("Check failed.");
        } else if (africanLangs.size() != 30) {
            Preconditions.throwIllegalState("Check failed.");
        } else if (!languageCodes.containsAll(CameraUtils.setOf(new String[]{"ru", "en", "fr", "pt", "ar", "es", "sw"}))) {
            Preconditions.throwIllegalState("Check failed.");
        }
    }
}
