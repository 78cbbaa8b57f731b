package unnamed;

// A 2xx access reply whose body is malformed.
public final class AccessException extends Exception {
    public AccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
