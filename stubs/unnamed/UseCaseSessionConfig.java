// Stand-in for CameraX SessionConfig: surfaces b(), repeating config g and error listener f.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UseCaseSessionConfig {
    public final List a;
    public final CaptureConfig g;
    public final SessionErrorListener f;

    public UseCaseSessionConfig(List surfaces, CaptureConfig repeatingConfig, SessionErrorListener errorListener) {
        this.a = new ArrayList(surfaces);
        this.g = repeatingConfig;
        this.f = errorListener;
    }

    public List b() {
        return Collections.unmodifiableList(a);
    }
}
