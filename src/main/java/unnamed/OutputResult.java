/*
 * Immutable wrapper whose equality and hash code depend only on the wrapped result, which may be
 * null. Two wrappers of equal results are equal, and a null result hashes to 0.
 */
package unnamed;

/**
 * Wrapper for an output result
 */
public final class OutputResult {

    public final Object result;

    public OutputResult(Object result) {
        this.result = result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof OutputResult) {
            Object other = ((OutputResult) o).result;
            if (Checks.equal(this.result, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        return (result == null) ? 0 : result.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("OutputResult(result=").append(result).append(")").toString();
    }
}
