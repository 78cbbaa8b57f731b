// Stand-in for kotlin.text.StringsKt (startsWith, toLongOrNull) (inlined Kotlin stdlib, renamed); see Strings.
package unnamed;

public final class StringExtensions extends Strings {

    private StringExtensions() {
    }

    public static Long parseLongOrNull(String text) {
        return toLongOrNull(text);
    }
}
