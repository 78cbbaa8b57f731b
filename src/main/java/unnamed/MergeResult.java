/*
 * Immutable value with two final string fields and no behaviour of its own.
 */
package unnamed;

// A transcript update: the text not shown yet (delta) and the whole text so far (merged).
public final class MergeResult {
    public final String delta;
    public final String merged;

    public MergeResult(String delta, String merged) {
        this.delta = delta;
        this.merged = merged;
    }
}
