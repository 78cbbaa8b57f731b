// Stand-in for kotlin.text.Regex (inlined Kotlin stdlib, renamed): matches() tests the whole input,
// matchAt() a match at an index.
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternMatcher {
    public final Pattern nativePattern;

    public PatternMatcher(String pattern) {
        this.nativePattern = Pattern.compile(pattern);
    }

    // True if the whole input matches.
    public final boolean matches(CharSequence input) {
        return nativePattern.matcher(input).matches();
    }

    // A match that starts exactly at index (the rest of the input may follow it), or null.
    public final RegexMatch matchAt(int index, String input) {
        Matcher matcher = nativePattern.matcher(input).useAnchoringBounds(false).useTransparentBounds(true)
                .region(index, input.length());
        return matcher.lookingAt() ? new RegexMatch(matcher) : null;
    }

    @Override
    public String toString() {
        return nativePattern.toString();
    }
}
