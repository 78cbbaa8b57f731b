/*
 * The reply details are public final fields. AccessCheckTask shows errorCode, or "HTTP" plus the
 * status when errorCode is null, and schedules the next check from retryAfter.
 */
package unnamed;

import java.io.IOException;

// A non-2xx access reply: HTTP status, the server's error_code (or null), Retry-After seconds
// (or null) and a message.
public final class AccessRequestException extends IOException {
    public final int statusCode;
    public final String errorCode;
    public final Long retryAfter;

    public AccessRequestException(int statusCode, String errorCode, Long retryAfter, String message) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.retryAfter = retryAfter;
    }
}
