/*
 * Wraps one of two camera capability checks behind the Action interface, picked by the kind fixed
 * at construction. Each invoke call reads cameraInfo again, so its result follows the adapter's
 * current state.
 */
package unnamed;

public final class SwitchedPredicate implements Action {
    public final int kind;
    public final CameraInfoAdapter cameraInfo;

    public SwitchedPredicate(CameraInfoAdapter cameraInfo, int kind) {
        this.kind = kind;
        this.cameraInfo = cameraInfo;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CameraInfoAdapter cameraInfo = this.cameraInfo;
        // Kind 0 yields a Boolean from FlashAvailability.hasFlashUnit. Every other kind, not just 1, returns CameraMetadataCompanion.hasAvailableCapabilities on the
        // camera's metadata.
        switch (i) {
            case 0:
                return Boolean.valueOf(FlashAvailability.hasFlashUnit(cameraInfo));
            default:
                CameraMetadataCompanion companion = CameraMetadata.Companion;
                CameraMetadata spec = cameraInfo.metadata;
                // The getClass call only forces a null check on the companion; the query itself is
                // static and takes just the metadata.
                companion.getClass();
                return CameraMetadataCompanion.hasAvailableCapabilities(spec);
        }
    }
}
