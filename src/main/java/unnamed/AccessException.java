/*
 * Lets a malformed-body failure travel the IOException path with its cause kept.
 */
package unnamed;

import java.io.IOException;

// A 2xx access reply whose body is malformed.
public final class AccessException extends IOException {
    public AccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
