/*
 * Keeps an optional error code beside the cause. A null code gives a fixed fallback message, so
 * the exception always has a message.
 */
package unnamed;

// A failed photo translation: the server's error code when it gave a recognised one (else null)
// and the cause. The int is the default-argument mask of the call sites and is not kept.
public final class TranslationResult extends Exception {
    public final String errorCode;

    public TranslationResult(String errorCode, Throwable cause, int mask) {
        super(errorCode == null ? "Photo translation failed." : errorCode, cause);
        this.errorCode = errorCode;
    }
}
