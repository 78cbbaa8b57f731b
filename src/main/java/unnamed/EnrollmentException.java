/*
 * Extends IOException so it propagates alongside I/O errors. The caller's message is kept as
 * given.
 */
package unnamed;

import java.io.IOException;

// The enrollment reply could not be accepted (wrong shape, size, type or identity).
public final class EnrollmentException extends IOException {
    public EnrollmentException(String message) {
        super(message);
    }
}
