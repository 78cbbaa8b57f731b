/*
 * Both shapes share the public Object slots. The four-argument constructor fills method, path and
 * headers, and stores the bytes both privately and in body. The two-argument constructor puts the
 * JSON text in body and leaves the private bytes null. body() and getBody() read only the private
 * bytes, so on a reply record they return an empty array, never the JSON text.
 */
package unnamed;

import java.util.Map;

// A request or reply record whose slots callers read by name and cast: a signed backend request
// (method, path, headers, body bytes) or an assistant reply (body = result JSON text, documentType).
// The remaining slots are read only by library paths that nothing in the app constructs.
public class HttpRequest {
    public Object method;
    public Object path;
    public Object headers;
    public Object body;
    public Object documentType;
    public Object socket;
    public Object state;
    public Object tokens;
    public Object manager;
    public Object cameraRepository;
    public Object coordinator;
    public Object settings;
    public Object configFactory;
    private byte[] bytes;

    public HttpRequest(String method, String path, Map headers, byte[] bytes) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.bytes = bytes;
        this.body = bytes;
    }

    public HttpRequest(String resultJson, Document documentType) {
        this.body = resultJson;
        this.documentType = documentType;
    }

    /**
     * Never returns null: missing bytes become a new empty array on each call.
     */
    public byte[] body() {
        return bytes == null ? new byte[0] : bytes;
    }

    public byte[] getBody() {
        return body();
    }

    // Suspending send: no request of this kind is ever built with a sender in this app.
    public Object send(Object request, BaseContinuation continuation) {
        throw new IllegalStateException("No suspending sender for this request.");
    }
}
