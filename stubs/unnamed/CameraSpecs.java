// Stand-in for camera-pipe CameraMetadata helpers: lensFacing reads LENS_FACING (back when unknown).
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraSpecs {
    private CameraSpecs() {
    }

    public static int lensFacing(CameraSpec metadata) {
        Object facing = ((MetadataMap) metadata).get(CameraCharacteristics.LENS_FACING);
        return facing instanceof Integer ? (Integer) facing : CameraCharacteristics.LENS_FACING_BACK;
    }
}
