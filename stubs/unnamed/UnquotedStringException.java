// Stand-in for the failure of starting a session surface output, carrying a camera error code (inlined, renamed).
package unnamed;

public class UnquotedStringException extends RuntimeException {
    public final int code;

    public UnquotedStringException(int code, String message) {
        super(message);
        this.code = code;
    }
}
