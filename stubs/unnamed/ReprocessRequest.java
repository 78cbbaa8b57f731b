// Stand-in for a burst capture request of a camera device (inlined, renamed): the requests and their callback.
package unnamed;

import java.util.List;

public final class ReprocessRequest {
    public final List requests;
    public final CaptureCallback callback;

    public ReprocessRequest(List requests, CaptureCallback callback) {
        this.requests = requests;
        this.callback = callback;
    }
}
