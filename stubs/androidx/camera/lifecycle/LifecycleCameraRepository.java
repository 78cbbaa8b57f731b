// Stand-in for CameraX LifecycleCameraRepository: the bound use cases per camera id.
package androidx.camera.lifecycle;

import java.util.LinkedHashMap;

public final class LifecycleCameraRepository {
    public final Object lock = new Object();
    public final LinkedHashMap cameras = new LinkedHashMap();
}
