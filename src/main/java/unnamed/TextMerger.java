/*
 * Merges one new transcript message into the turn's text and returns the part that is new and the
 * merged turn; a null or empty previous text makes the incoming message both.
 */
package unnamed;

// Joins transcript messages of one turn. A message may repeat the turn so far and add to it
// (only the addition is new), repeat what was already shown (nothing new), or be a new piece
// (appended as it is).
public final class TextMerger {
    private TextMerger() {
    }

    /**
     * Examples: "Hello" then "Hello world" gives new part " world"; "Hello world" then "world"
     * gives nothing new; "abc" then "xyz" gives "xyz" and "abcxyz". Once previous is non-empty,
     * incoming must not be null.
     */
    public static MergeResult merge(String previous, String incoming) {
        String before = previous == null ? "" : previous;
        if (before.isEmpty()) {
            return new MergeResult(incoming, incoming);
        }
        if (incoming.startsWith(before)) {
            return new MergeResult(incoming.substring(before.length()), incoming);
        }
        if (before.endsWith(incoming) || before.startsWith(incoming)) {
            return new MergeResult("", before);
        }
        return new MergeResult(incoming, before + incoming);
    }
}
