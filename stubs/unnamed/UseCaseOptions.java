// Stand-in for CameraX's UseCaseConfig option keys (inlined, renamed), also used as a group of options handed to stream-spec checks.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UseCaseOptions {
    public static final Option PRIORITY = new Option("camerax.core.useCase.surfaceOccupancyPriority", Integer.TYPE, null);
    public static final Option ENABLED_FLAG = new Option("camerax.core.useCase.zslDisabled", Boolean.TYPE, null);

    public final Map<Option, Object> values = new LinkedHashMap<>();

    @Override
    public String toString() {
        return "UseCaseOptions" + values;
    }
}
