/*
 * Static text helpers: trimToLimit caps a transcript at its newest characters, and the rest
 * reproduce Kotlin's trim, substringBefore, take and indexOf on plain Java types.
 */
package unnamed;

// Small string helpers (Kotlin text functions as the callers name them) and the transcript cap.
public final class StringUtils {
    /** Transcripts keep at most this many of their newest characters. */
    public static final int TRANSCRIPT_LIMIT = 6000;

    private StringUtils() {
    }

    /**
     * Keeps the newest TRANSCRIPT_LIMIT characters; when a line break falls inside the part that
     * is cut, the text starts after it, so no half line stays at the top.
     */
    public static String trimToLimit(String text) {
        if (text.length() <= TRANSCRIPT_LIMIT) {
            return text;
        }
        int start = text.length() - TRANSCRIPT_LIMIT;
        // When the cut lands between the two halves of a surrogate pair, start moves one forward
        // so that no lone low surrogate leads the result. The result is then one character under
        // the limit.
        if (start > 0 && Character.isLowSurrogate(text.charAt(start)) && Character.isHighSurrogate(text.charAt(start - 1))) {
            start++;
        }
        int lineBreak = text.indexOf('\n', start);
        // The jump to a line start is taken only when the break is less than 200 characters past
        // the cut and is not the last character. For a 6100-character text, start is 100: a break
        // at 150 makes the text begin at 151, while a break at 400 is ignored.
        if (lineBreak >= 0 && lineBreak < text.length() - 1 && lineBreak - start < 200) {
            start = lineBreak + 1;
        }
        return text.substring(start);
    }

    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        // For empty or all-whitespace input, start ends past end and the result is an empty
        // subsequence.
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    /** The text before the first delimiter, or the whole text without one. */
    public static String substringBefore(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The first count characters (all of a shorter text). */
    public static String take(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        return text.substring(0, Math.min(count, text.length()));
    }

    /** Index of c at or after startIndex, or -1; defaultsMask is the Kotlin default-argument mask. */
    public static int indexOf(CharSequence text, char c, int startIndex, int defaultsMask) {
        int from = Math.max(0, startIndex);
        if (text instanceof String) {
            return ((String) text).indexOf(c, from);
        }
        for (int index = from; index < text.length(); index++) {
            if (text.charAt(index) == c) {
                return index;
            }
        }
        return -1;
    }
}
