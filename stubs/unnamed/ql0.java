// Stand-in for kotlin.text.StringsKt helpers (inlined Kotlin stdlib, renamed ql0).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ql0 {
    private ql0() {
    }

    // isBlank
    public static boolean L(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // substringBefore(delimiter), the whole text if the delimiter is absent
    public static String W(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index == -1 ? text : text.substring(0, index);
    }

    // split(vararg delimiters); the int is the default-argument mask
    public static List<String> T(String text, char[] delimiters, int mask) {
        List<String> result = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            for (char delimiter : delimiters) {
                if (c == delimiter) {
                    result.add(text.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        result.add(text.substring(start));
        return result;
    }

    // trim() by Character.isWhitespace
    public static CharSequence Z(String text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.substring(start, end + 1);
    }

    // indexOf(char, startIndex); the int is the default-argument mask
    public static int I(String text, char c, int startIndex, int mask) {
        return text.indexOf(c, (mask & 2) != 0 ? 0 : startIndex);
    }

    // trim(vararg chars)
    public static String a0(String text, char... chars) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && contains(chars, text.charAt(start))) {
            start++;
        }
        while (end >= start && contains(chars, text.charAt(end))) {
            end--;
        }
        return text.substring(start, end + 1);
    }

    private static boolean contains(char[] chars, char c) {
        for (char candidate : chars) {
            if (candidate == c) {
                return true;
            }
        }
        return false;
    }
}
