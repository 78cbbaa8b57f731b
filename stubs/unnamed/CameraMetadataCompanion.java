// Stand-in for the camera-metadata companion: hasAvailableCapabilities(spec) tells whether the camera can report
// its available capabilities (false when there is no metadata).
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraMetadataCompanion {
    public static Boolean hasAvailableCapabilities(CameraMetadata spec) {
        if (spec == null || spec.characteristics == null) {
            return Boolean.FALSE;
        }
        return spec.characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) != null;
    }
}
