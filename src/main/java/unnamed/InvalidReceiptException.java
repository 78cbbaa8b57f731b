/*
 * Checked exception with a fixed message and no cause.
 */
package unnamed;

// The server no longer knows the stored deletion receipt.
public final class InvalidReceiptException extends Exception {
    public InvalidReceiptException() {
        super("Invalid deletion receipt.");
    }
}
