// Stand-in for CameraX SessionConfig (obfuscated bj0): surfaces b(), repeating config g and error listener f.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class bj0 {
    public final List a;
    public final CaptureConfig g;
    public final zi0 f;

    public bj0(List surfaces, CaptureConfig repeatingConfig, zi0 errorListener) {
        this.a = new ArrayList(surfaces);
        this.g = repeatingConfig;
        this.f = errorListener;
    }

    public List b() {
        return Collections.unmodifiableList(a);
    }
}
