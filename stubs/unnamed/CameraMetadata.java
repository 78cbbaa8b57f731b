// Stand-in for camera-pipe CameraMetadata as held by a camera info: characteristics of one camera;
// Companion is its companion.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraMetadata {
    public static final CameraMetadataCompanion Companion = new CameraMetadataCompanion();

    public final String cameraId;
    public final CameraCharacteristics characteristics;

    public CameraMetadata(String cameraId, CameraCharacteristics characteristics) {
        this.cameraId = cameraId;
        this.characteristics = characteristics;
    }
}
