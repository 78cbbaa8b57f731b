// Stand-in for camera-pipe's OutputConfigurations result (inlined, renamed): all outputs, deferred ones, postview and surfaces.
package unnamed;

import java.util.List;
import java.util.Map;

public final class SessionOutputs {
    public final List all;
    public final Map deferred;
    public final SessionOutput postviewOutput;
    public final Map outputSurfaceMap;

    public SessionOutputs(List all, Map deferred, SessionOutput postviewOutput, Map outputSurfaceMap) {
        this.all = all;
        this.deferred = deferred;
        this.postviewOutput = postviewOutput;
        this.outputSurfaceMap = outputSurfaceMap;
    }
}
