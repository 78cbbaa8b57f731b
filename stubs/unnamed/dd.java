// Stand-in for the camera-metadata companion (obfuscated dd): c(spec) tells whether the camera can report
// its available capabilities (false when there is no metadata).
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class dd {
    public static Boolean c(ed spec) {
        if (spec == null || spec.b == null) {
            return Boolean.FALSE;
        }
        return spec.b.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) != null;
    }
}
