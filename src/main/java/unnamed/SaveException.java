/*
 * A checked exception with only a message, so callers must catch or declare it.
 */
package unnamed;

// The assistant request input is not valid (notes too long, text or image out of bounds).
public final class SaveException extends Exception {
    public SaveException(String message) {
        super(message);
    }
}
