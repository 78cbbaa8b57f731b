// Obfuscated kotlin.text.Regex (inlined Kotlin stdlib): b() is matches(), matchAt() a match at an index; PatternMatcher is the same concept.
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class wd0 {
    public final Pattern nativePattern;

    public wd0(String pattern) {
        this.nativePattern = Pattern.compile(pattern);
    }

    // True if the whole input matches.
    public final boolean matches(CharSequence input) {
        return nativePattern.matcher(input).matches();
    }

    public final boolean b(CharSequence input) {
        return matches(input);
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
