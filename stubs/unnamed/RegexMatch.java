// Stand-in for kotlin.text.MatchResult of a Regex (inlined Kotlin stdlib, renamed): one match, its
// groups, and the group values that callers cache in parameters.
package unnamed;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

/**
 * Exposes java.util.regex.MatchResult; kotlin.text.MatchResult's next(), value, range and
 * groupValues are absent here.
 */
public final class RegexMatch implements MatchResult {
    public final Matcher matcher;
    public final GroupCollection groups;
    public Object parameters;

    public RegexMatch(Matcher matcher) {
        this.matcher = matcher;
        this.groups = new GroupCollection(matcher);
    }

    @Override
    public int start() {
        return matcher.start();
    }

    @Override
    public int start(int group) {
        return matcher.start(group);
    }

    @Override
    public int end() {
        return matcher.end();
    }

    @Override
    public int end(int group) {
        return matcher.end(group);
    }

    @Override
    public String group() {
        return matcher.group();
    }

    @Override
    public String group(int group) {
        return matcher.group(group);
    }

    @Override
    public int groupCount() {
        return matcher.groupCount();
    }
}
