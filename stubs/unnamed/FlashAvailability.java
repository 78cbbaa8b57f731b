// Stand-in for a camera-pipe camera info helper: whether the camera has a flash unit.
package unnamed;

public final class FlashAvailability {

    private FlashAvailability() {
    }

    // Camera info check (camera pipe): whether the camera has a flash unit.
    public static boolean hasFlashUnit(CameraInfoAdapter cameraInfo) {
        CameraMetadata spec = cameraInfo.metadata;
        if (spec == null || spec.characteristics == null) {
            return false;
        }
        Boolean available = spec.characteristics.get(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE);
        return available != null && available;
    }
}
