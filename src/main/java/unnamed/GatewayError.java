/*
 * Immutable pair of a message and an optional policy code, with a toString that prints both.
 */
package unnamed;

// Why the live translation gateway ended a session: the server's error code (policy) when it
// sent one, else the app's own message.
public final class GatewayError {
    public final String message;
    /**
     * Null whenever the one-argument constructor is used.
     */
    public final String policyCode;

    public GatewayError(String message) {
        this(message, null);
    }

    public GatewayError(String message, String policyCode) {
        this.message = message;
        this.policyCode = policyCode;
    }

    @Override
    public String toString() {
        return "GatewayError(message=" + message + ", policyCode=" + policyCode + ")";
    }
}
