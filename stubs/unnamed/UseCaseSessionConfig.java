// Stand-in for CameraX SessionConfig: surfaces, repeating config and error listener.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UseCaseSessionConfig {
    public final List surfaces;
    public final CaptureConfig repeatingConfig;
    public final SessionErrorListener errorListener;

    public UseCaseSessionConfig(List surfaces, CaptureConfig repeatingConfig, SessionErrorListener errorListener) {
        this.surfaces = new ArrayList(surfaces);
        this.repeatingConfig = repeatingConfig;
        this.errorListener = errorListener;
    }

    public List getSurfaces() {
        return Collections.unmodifiableList(surfaces);
    }
}
