// Stand-in for camera-pipe AeMode: the framework AE modes with their values; ALL lists them.
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum AeModeValues {
    OFF(0),
    ON(1),
    ON_AUTO_FLASH(2),
    ON_ALWAYS_FLASH(3),
    ON_AUTO_FLASH_REDEYE(4),
    ON_EXTERNAL_FLASH(5);

    public static final List ALL = Collections.unmodifiableList(Arrays.asList(values()));

    public final int value;

    AeModeValues(int value) {
        this.value = value;
    }
}
