// Stand-in for kotlin.text.StringsKt (JVM part) helpers (inlined Kotlin stdlib, renamed xl0).
package unnamed;

public final class xl0 {
    private xl0() {
    }

    // startsWith(prefix, ignoreCase)
    public static boolean C(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    // equals(other, ignoreCase = true)
    public static boolean y(String text, String other) {
        return text == null ? other == null : text.equalsIgnoreCase(other);
    }

    // toIntOrNull()
    public static Integer D(String text) {
        try {
            return Integer.valueOf(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
