// Stand-in for CameraX's CaptureConfig (inlined, renamed): surfaces, parameters, template, callbacks and tags.
package unnamed;

import java.util.List;

public final class SessionType {
    public final List surfaces;
    public final ParameterMap parameters;
    public final int template;
    public final List callbacks;
    public final TagMap tags;

    public SessionType(List surfaces, ParameterMap parameters, int template, List callbacks, TagMap tags) {
        this.surfaces = surfaces;
        this.parameters = parameters;
        this.template = template;
        this.callbacks = callbacks;
        this.tags = tags;
    }
}
