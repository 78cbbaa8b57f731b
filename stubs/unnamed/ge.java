// Stand-in for CameraX CameraSelector (obfuscated ge): picks a camera by lens facing; c is the back camera.
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public final class ge {
    public static final ge b = new ge(CameraCharacteristics.LENS_FACING_FRONT);
    public static final ge c = new ge(CameraCharacteristics.LENS_FACING_BACK);

    public final int lensFacing;

    public ge(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    // First camera id with this lens facing, or null when there is none.
    public String select(CameraManager manager) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == lensFacing) {
                return id;
            }
        }
        return null;
    }
}
