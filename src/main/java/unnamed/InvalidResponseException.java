/*
 * Checked exception with one fixed message and no further detail.
 */
package unnamed;

// A photo translation reply that does not have the expected shape.
public final class InvalidResponseException extends Exception {
    public InvalidResponseException() {
        super("Invalid photo translation response.");
    }
}
