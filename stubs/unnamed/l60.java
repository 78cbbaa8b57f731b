// Obfuscated helpers (camera pipe).
package unnamed;

public final class l60 {

    private l60() {
    }

    // Camera info check (camera pipe): whether the camera has a flash unit.
    public static boolean n(kd cameraInfo) {
        ed spec = cameraInfo.b;
        if (spec == null || spec.b == null) {
            return false;
        }
        Boolean available = spec.b.get(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE);
        return available != null && available;
    }
}
