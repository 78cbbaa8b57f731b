// Obfuscated kotlinx.coroutines helpers: m = intercepted.
package unnamed;

public final class l60 {

    private l60() {
    }

    public static ContextHolder m(ContextHolder continuation) {
        return ChannelHelpersKt.intercepted(continuation);
    }

    // Camera info check (camera pipe): whether the camera has a flash unit.
    public static boolean n(CameraInfoAdapter cameraInfo) {
        CameraMetadata spec = cameraInfo.metadata;
        if (spec == null || spec.characteristics == null) {
            return false;
        }
        Boolean available = spec.characteristics.get(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE);
        return available != null && available;
    }
}
