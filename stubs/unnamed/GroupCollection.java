// Stand-in for kotlin.text.MatchGroupCollection (inlined Kotlin stdlib, renamed): the groups of one match.
package unnamed;

import java.util.regex.MatchResult;

public final class GroupCollection {
    public final MatchResult match;

    public GroupCollection(MatchResult match) {
        this.match = match;
    }

    // Group index, or null if that group took no part in the match.
    public GroupMatch group(int index) {
        int start = match.start(index);
        if (start < 0) {
            return null;
        }
        return new GroupMatch(match.group(index), Checks.span(start, match.end(index)));
    }
}
