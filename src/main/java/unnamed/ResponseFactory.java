/*
 * Single-method factory that builds a Response from session callbacks, a map and a capture
 * callback.
 */
package unnamed;

import java.util.Map;

public interface ResponseFactory {
    Response create(CaptureSessionCallbacks callbacks, Map map, CaptureCallback callback);
}
