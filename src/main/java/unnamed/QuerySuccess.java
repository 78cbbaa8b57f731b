/*
 * QueryResult subclass wrapping one Document, exposed under two field names that hold the same
 * reference.
 */
package unnamed;

// A quick action that opens the assistant for one document (callers read it as document or data).
public final class QuerySuccess extends QueryResult {
    public final Document document;
    public final Document data;

    public QuerySuccess(Document document) {
        this.document = document;
        this.data = document;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by document identity, so two results wrapping equal but distinct documents
        // differ, while equal results always share one hash.
        return other instanceof QuerySuccess && ((QuerySuccess) other).document == document;
    }

    @Override
    public int hashCode() {
        return document == null ? 0 : document.hashCode();
    }

    @Override
    public String toString() {
        return "QuerySuccess(document=" + document + ")";
    }
}
