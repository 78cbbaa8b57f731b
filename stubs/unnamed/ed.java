// Stand-in for camera-pipe CameraMetadata as held by a camera info (obfuscated ed): characteristics of one camera;
// f is its companion.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class ed {
    public static final dd f = new dd();

    public final String a;
    public final CameraCharacteristics b;

    public ed(String cameraId, CameraCharacteristics characteristics) {
        this.a = cameraId;
        this.b = characteristics;
    }
}
