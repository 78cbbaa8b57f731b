// Stand-in for CameraX LifecycleCameraRepository (obfuscated androidx.camera.lifecycle.a): the bound use cases per camera id.
package androidx.camera.lifecycle;

import java.util.LinkedHashMap;

public final class a {
    public final Object lock = new Object();
    public final LinkedHashMap cameras = new LinkedHashMap();
}
