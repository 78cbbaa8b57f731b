// Stand-in for kotlin.text.MatchGroup (inlined Kotlin stdlib, renamed): a captured group's text and range.
package unnamed;

public final class GroupMatch {
    public final String value;
    public final IntSpan range;

    public GroupMatch(String value, IntSpan range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + value + ", range=" + range + ")";
    }
}
