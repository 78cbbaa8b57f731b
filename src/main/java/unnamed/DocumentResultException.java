/*
 * Carries one fixed message, so a caller learns only that validation failed.
 */
package unnamed;

// A document result failed validation.
public final class DocumentResultException extends RuntimeException {
    public DocumentResultException() {
        super("Invalid document result.");
    }
}
