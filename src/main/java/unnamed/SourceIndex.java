package unnamed;

/**
 * Pairs a Source with an int index, and the index is not range-checked.
 */
public final class SourceIndex {
    public final Source source;
    public final int index;

    public SourceIndex(Source source, int index) {
        this.source = source;
        this.index = index;
    }
}
