// Stand-in for camera-pipe's capture request spec (inlined, renamed): template config and parameters.
package unnamed;

import java.util.Map;

public final class RequestSpec {
    public final CaptureConfig template;
    public final Map parameters;

    public RequestSpec(CaptureConfig template, Map parameters) {
        this.template = template;
        this.parameters = parameters;
    }
}
