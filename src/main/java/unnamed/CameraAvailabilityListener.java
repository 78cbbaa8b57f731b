/*
 * Passes each camera-available notification from the camera manager on to a stored callback, with
 * the camera id wrapped in a checked ListenerKey.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraAvailabilityListener extends CameraManager.AvailabilityCallback {
    public final CameraStateCallback callback;

    public CameraAvailabilityListener(CameraStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCameraAvailable(String cameraId) {
        // A null id fails here with a null-pointer exception before any key is built.
        cameraId.getClass();
        ListenerKey.check(cameraId);
        ListenerKey key = new ListenerKey(cameraId);
        MiscUtils.runUnchecked(this.callback, key);
    }
}
