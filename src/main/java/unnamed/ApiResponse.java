/*
 * retryAfter is accepted as a Long but stored as Object, so readers must cast it back.
 */
package unnamed;

// Status line of a backend reply: the HTTP status and the bounded Retry-After seconds (Long or null).
public class ApiResponse {
    public final int statusCode;
    public final Object retryAfter;

    public ApiResponse(int statusCode, Long retryAfter) {
        this.statusCode = statusCode;
        this.retryAfter = retryAfter;
    }
}
