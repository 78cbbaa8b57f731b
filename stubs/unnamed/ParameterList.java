// Stand-in for kotlin.text.MatchResult.groupValues (inlined Kotlin stdlib, renamed): group texts of one match,
// "" for a group that took no part.
package unnamed;

import java.util.AbstractList;
import java.util.regex.MatchResult;

public final class ParameterList extends AbstractList<String> {
    public final MatchResult match;

    public ParameterList(MatchResult match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        String value = match.group(index);
        return value == null ? "" : value;
    }

    @Override
    public int size() {
        return match.groupCount() + 1;
    }
}
