// Stand-in for camera-pipe's empty required-parameter map (inlined, renamed).
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ParamDefaults {
    public static final Map EMPTY = Collections.emptyMap();

    private ParamDefaults() {
    }
}
