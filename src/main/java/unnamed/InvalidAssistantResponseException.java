/*
 * Checked exception with one fixed message and no cause or detail.
 */
package unnamed;

// An assistant reply that does not have the expected envelope or result shape.
public final class InvalidAssistantResponseException extends Exception {
    public InvalidAssistantResponseException() {
        super("Invalid assistant response.");
    }
}
