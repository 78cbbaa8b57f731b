/*
 * Three-string value whose equals and hashCode cover all fields, so equal items count as one in
 * sets and map keys.
 */
package unnamed;

import java.util.Objects;

// One item of a document result: a value (an amount, a date or a point), what it means in the
// user's language, and the Russian source text it was read from.
public final class TermEntry {
    public final String value;
    public final String meaning;
    public final String source;

    public TermEntry(String value, String meaning, String source) {
        this.value = value;
        this.meaning = meaning;
        this.source = source;
    }

    @Override
    public boolean equals(Object other) {
        // The instanceof test also rejects null, and the fields themselves may be null because
        // they are compared through Objects.equals.
        if (!(other instanceof TermEntry)) {
            return false;
        }
        TermEntry o = (TermEntry) other;
        return Objects.equals(value, o.value) && Objects.equals(meaning, o.meaning) && Objects.equals(source, o.source);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, which keeps hashCode consistent with equals.
        return Objects.hash(value, meaning, source);
    }
}
