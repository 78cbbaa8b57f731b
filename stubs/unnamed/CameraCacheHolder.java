// Stand-in for the CameraX per-device repository cache: device id to LifecycleCameraRepository.
package unnamed;

import java.util.LinkedHashMap;

public final class CameraCacheHolder {
    public static final LinkedHashMap cache = new LinkedHashMap();

    private CameraCacheHolder() {
    }
}
