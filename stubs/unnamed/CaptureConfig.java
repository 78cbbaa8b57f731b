// Stand-in for CameraX CaptureConfig: the request template type and the target surfaces.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CaptureConfig {
    public final int templateType;
    public final List surfaces;

    public CaptureConfig(int templateType, List surfaces) {
        this.templateType = templateType;
        this.surfaces = new ArrayList(surfaces);
    }

    public CaptureConfig(int templateType) {
        this(templateType, new ArrayList());
    }
}
