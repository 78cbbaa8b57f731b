/*
 * Supplies capture-intent overrides for camera requests, based on quirks read once at
 * construction. A record-template request gets the preview intent when some
 * CaptureIntentPreviewQuirk asks for that workaround. A video-snapshot request gets the
 * still-capture intent when ImageCaptureFailedForVideoSnapshotQuirk is present. Every other
 * request, including a null config, gets an empty map.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class PreviewCaptureIntentOptions implements CaptureOptionSource {
    public final boolean usePreviewIntent;
    public final boolean useVideoRecordIntent;

    public PreviewCaptureIntentOptions(CameraQuirks quirks) {
        ArrayList list = quirks.getAll(CaptureIntentPreviewQuirk.class);
        int size = list.size();
        boolean workaround = false;
        int i = 0;
        // Stops at the first quirk that asks for the workaround. An empty list leaves the flag
        // false.
        while (i < size) {
            Object quirk = list.get(i);
            i++;
            if (((CaptureIntentPreviewQuirk) quirk).workaroundByCaptureIntentPreview()) {
                workaround = true;
                break;
            }
        }
        this.usePreviewIntent = workaround;
        this.useVideoRecordIntent = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
    }

    @Override
    public final Map getCaptureOptions(CaptureConfig captureConfig) {
        Map singletonMap;
        // The record check runs first. The two templates differ, so at most one override applies
        // to any config.
        if (captureConfig != null && captureConfig.templateType == CameraDevice.TEMPLATE_RECORD && this.usePreviewIntent) {
            singletonMap = Collections.singletonMap(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
        } else if (captureConfig == null || captureConfig.templateType != CameraDevice.TEMPLATE_VIDEO_SNAPSHOT || !this.useVideoRecordIntent) {
            return EmptyMap.INSTANCE;
        } else {
            singletonMap = Collections.singletonMap(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);
        }
        return singletonMap;
    }
}
