// Stand-in for kotlin.text.Regex (inlined Kotlin stdlib, renamed); see wd0.
package unnamed;

public final class PatternMatcher extends wd0 {

    public PatternMatcher(String pattern) {
        super(pattern);
    }
}
