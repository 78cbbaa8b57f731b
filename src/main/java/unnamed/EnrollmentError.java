/*
 * Being an IOException, it travels through the same throws clauses as network failures. The
 * no-argument form uses a fixed message.
 */
package unnamed;

import java.io.IOException;

// Enrollment was refused by the server, or the stored device identity is unusable.
public final class EnrollmentError extends IOException {
    public EnrollmentError() {
        super("SEMARU enrollment failed.");
    }

    public EnrollmentError(String message) {
        super(message);
    }
}
