/*
 * Checked exception carrying a fixed message about invalid protocol data.
 */
package unnamed;

public final class InvalidProtocolDataException extends Exception {
    public InvalidProtocolDataException() {
        super("Invalid ACME documents protocol data.");
    }
}
