// Stand-in for the app's signed backend request as the live stream reads it: method, path, the signed
// headers and the body.
package unnamed;

import java.util.Map;

public final class SignedRequest {
    public final String method;
    public final String path;
    public final Map headers;
    private final byte[] body;

    public SignedRequest(String method, String path, Map headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
    }

    public final byte[] body() {
        return body == null ? Util.EMPTY_BYTE_ARRAY : body;
    }
}
