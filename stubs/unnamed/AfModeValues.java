// Stand-in for camera-pipe AfMode: the framework AF modes with their values; ALL lists them.
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum AfModeValues {
    OFF(0),
    AUTO(1),
    MACRO(2),
    CONTINUOUS_VIDEO(3),
    CONTINUOUS_PICTURE(4),
    EDOF(5);

    public static final List ALL = Collections.unmodifiableList(Arrays.asList(values()));

    public final int value;

    AfModeValues(int value) {
        this.value = value;
    }
}
