/*
 * Gives callers body bytes whichever constructor was used. The JSON constructor serializes the
 * object to UTF-8 once, while the byte constructor leaves json null. Status and Retry-After are
 * also passed to ApiResponse.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

// A backend reply: status, raw body bytes (or a parsed JSON object) and Retry-After seconds.
// retryAfterSeconds is the name other callers use for the same Retry-After value.
public final class HttpResponse extends ApiResponse {
    private final byte[] bytes;
    public final Object json;
    public final Object retryAfterSeconds;

    /**
     * The body array is kept as given, so a null here makes body() return null, unlike
     * HttpRequest.body().
     */
    public HttpResponse(int statusCode, byte[] body, Long retryAfter) {
        super(statusCode, retryAfter);
        this.bytes = body;
        this.json = null;
        this.retryAfterSeconds = retryAfter;
    }

    public HttpResponse(int statusCode, JSONObject json, Long retryAfter) {
        super(statusCode, retryAfter);
        this.bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        this.json = json;
        this.retryAfterSeconds = retryAfter;
    }

    public byte[] body() {
        return bytes;
    }

    public byte[] getBody() {
        return bytes;
    }
}
