// Stand-in for kotlin.text.StringsKt / CharsKt helpers (inlined Kotlin stdlib, renamed).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Strings {

    protected Strings() {
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // Drops leading and trailing whitespace.
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    public static String substringBefore(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index == -1 ? text : text.substring(0, index);
    }

    public static boolean containsChar(CharSequence text, char c) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return true;
            }
        }
        return false;
    }

    // The first count characters of text (all of it if shorter).
    public static String truncate(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        return text.substring(0, Math.min(count, text.length()));
    }

    // indexOf with Kotlin's default mask: bit 2 means startIndex was left out.
    public static int indexOf(CharSequence text, String part, int startIndex, int defaultsMask) {
        int from = (defaultsMask & 2) != 0 ? 0 : startIndex;
        return text.toString().indexOf(part, Math.max(from, 0));
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.startsWith(prefix);
        }
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static boolean matchesText(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    // Splits on any of the delimiters, with no limit on the parts; the int is the inlined call's
    // default-arguments mask (its only caller, parseAppToken, expects all three parts of S1.<a>.<b>).
    public static List<String> split(CharSequence text, char[] delimiters, int defaultsMask) {
        int limit = 0;
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (limit != 0 && parts.size() == limit - 1) {
                break;
            }
            char c = text.charAt(i);
            for (char d : delimiters) {
                if (c == d) {
                    parts.add(text.subSequence(start, i).toString());
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }

    public static Long toLongOrNull(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only ASCII digits pass this check, so text with other Unicode digits gives null,
            // while Kotlin's toLongOrNull, which reads digits through Character.digit, parses it.
            if (!(c >= '0' && c <= '9') && !(i == 0 && (c == '-' || c == '+') && text.length() > 1)) {
                return null;
            }
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
