// Stand-in for the CameraX quirk family whose workaround is to send preview captures with the PREVIEW intent.
package androidx.camera.camera2.compat.quirk;

import unnamed.Quirk;

public interface CaptureIntentPreviewQuirk extends Quirk {
    default boolean workaroundByCaptureIntentPreview() {
        return true;
    }
}
