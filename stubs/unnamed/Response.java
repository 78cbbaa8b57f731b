// Stand-in for the capture session built by a ResponseFactory (inlined, renamed): callbacks, map and capture callback.
package unnamed;

import java.util.Map;

public class Response {
    public final CaptureSessionCallbacks callbacks;
    public final Map map;
    public final CaptureCallback callback;

    public Response(CaptureSessionCallbacks callbacks, Map map, CaptureCallback callback) {
        this.callbacks = callbacks;
        this.map = map;
        this.callback = callback;
    }
}
