// Stand-in for CameraX's CameraUseCaseAdapter (inlined, renamed). Plain stand-in: it keeps the cameras, settings and
// attached use cases; calculateStreamSpecs only checks there are use cases and gives each a stream count (1, or 2 with
// a secondary camera), since no caller of this app reads the specs.
package unnamed;

import android.util.Range;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class UseCaseAdapter {
    public final Object lock = new Object();
    public final RestrictedCamera camera;
    public final RestrictedCamera secondaryCamera;
    public final AdapterCameraInfo cameraInfo;
    public final CameraSettings settings;
    public final CameraSettings secondarySettings;
    public final CameraCoordinator coordinator;
    public final CameraSettings defaultSettings;
    public final UseCaseConfigFactory configFactory;
    public final LinkedHashSet attachedUseCases = new LinkedHashSet();
    public CameraConfig extendedConfig;
    public List effects;
    public Range frameRate;

    public UseCaseAdapter(Object camera, Object secondaryCamera, AdapterCameraInfo cameraInfo, Object secondaryCameraInfo,
            CameraSettings settings, CameraSettings secondarySettings, CameraCoordinator coordinator,
            CameraSettings defaultSettings, UseCaseConfigFactory configFactory) {
        this.camera = new RestrictedCamera(camera);
        this.secondaryCamera = secondaryCamera == null ? null : new RestrictedCamera(secondaryCamera);
        this.cameraInfo = cameraInfo;
        this.settings = settings;
        this.secondarySettings = secondarySettings;
        this.coordinator = coordinator;
        this.defaultSettings = defaultSettings;
        this.configFactory = configFactory;
    }

    public static HashMap applyOptions(Collection useCases, UseCaseOptions options) {
        HashMap saved = new HashMap();
        for (Object useCase : useCases) {
            saved.put(useCase, options == null ? null : new LinkedHashMap(options.values));
        }
        return saved;
    }

    public static void restoreOptions(HashMap saved) {
        saved.clear();
    }

    public Map calculateStreamSpecs(Collection useCases, boolean hasSecondary) {
        if (useCases.isEmpty()) {
            throw new IllegalArgumentException("No use cases to calculate stream specs for");
        }
        LinkedHashMap specs = new LinkedHashMap();
        for (Object useCase : useCases) {
            // Each value is a bare count, where CameraX's adapter maps every use case to a
            // StreamSpec picked from the supported surface combinations.
            specs.put(useCase, hasSecondary ? 2 : 1);
        }
        return specs;
    }
}
