// Stand-in for the CameraX quirk of devices that crop extra: SAMSUNG_DISTORTION_MODELS_TO_API_LEVEL_MAP maps model to affected API levels.
// The map is left empty: the host device here matches none.
package androidx.camera.camera2.compat.quirk;

import java.util.LinkedHashMap;

import unnamed.Quirk;

public final class ExtraCroppingQuirk implements Quirk {
    public static final LinkedHashMap SAMSUNG_DISTORTION_MODELS_TO_API_LEVEL_MAP = new LinkedHashMap();
}
