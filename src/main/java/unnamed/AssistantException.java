/*
 * The message is the fixed prefix, then the status and a space when the status is known, then
 * code. With a null status, only the code follows the prefix.
 */
package unnamed;

// An assistant request failed: the HTTP status (null when no reply came) and an error code.
public final class AssistantException extends RuntimeException {
    public final Integer statusCode;
    public final String code;

    public AssistantException(Integer statusCode, String code) {
        super("Assistant request failed: " + (statusCode == null ? "" : statusCode + " ") + code);
        this.statusCode = statusCode;
        this.code = code;
    }
}
