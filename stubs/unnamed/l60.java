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
        ed spec = cameraInfo.b;
        if (spec == null || spec.b == null) {
            return false;
        }
        Boolean available = spec.b.get(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE);
        return available != null && available;
    }
}
