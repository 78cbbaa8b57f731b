// Stand-in for a capture stage of a capture-session setting: one request and the captures that follow it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CaptureStage {
    public final Object request;
    public final List captures;

    public CaptureStage(Object request, List captures) {
        this.request = request;
        this.captures = new ArrayList(captures);
    }
}
