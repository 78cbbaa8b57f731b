// Obfuscated kotlin.text.Regex (inlined Kotlin stdlib): b() is matches(); PatternMatcher is the same concept.
package unnamed;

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

    @Override
    public String toString() {
        return nativePattern.toString();
    }
}
