/*
 * Returns the failure held by a FailureResult, and null for any other object, including null.
 */
package unnamed;

import java.io.Serializable;

/**
 * Failure extractor utility
 */
public abstract class FailureExtractor implements Serializable {
    /**
     * Extract failure from result
     */
    public static final Throwable extractFailure(Object r) {
        if (r instanceof FailureResult) {
            return ((FailureResult) r).failure;
        }
        return null;
    }
}
