/*
 * Immutable pair of a server error code and whether it may be retried; equality, hashing and the
 * string form all use both fields.
 */
package unnamed;

public final class DocumentsServerError {
    public final String code;
    public final boolean retryable;

    public DocumentsServerError(String code, boolean retryable) {
        this.code = code;
        this.retryable = retryable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocumentsServerError)) return false;
        DocumentsServerError that = (DocumentsServerError) o;
        return this.code.equals(that.code) &&
                retryable == that.retryable;
    }

    @Override
    public final int hashCode() {
        // Multiplies the code's hash by 31 and adds the boolean's hash (1231 for true, 1237 for
        // false); code must be non-null here and in equals.
        return 31 * this.code.hashCode() +
                Boolean.hashCode(retryable);
    }

    @Override
    public final String toString() {
        return "DocumentsServerError(code=" + this.code + ", retryable=" + retryable + ")";
    }
}
