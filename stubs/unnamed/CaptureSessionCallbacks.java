// Stand-in for camera-pipe AndroidCameraDevice (the CameraDevice wrapper): unwrapAs, close preparation and close events.
package unnamed;

import android.hardware.camera2.CameraDevice;

public class CaptureSessionCallbacks {
    public final CameraDevice device;
    public volatile boolean closing;
    public volatile boolean closed;

    public CaptureSessionCallbacks(CameraDevice device) {
        this.device = device;
    }

    // The wrapped CameraDevice when the class asked for is CameraDevice, else null.
    public Object unwrapAs(KClassHolder kClass) {
        return kClass.equals(ClassRefs.of(CameraDevice.class)) ? device : null;
    }

    public void prepareClose() {
        closing = true;
    }

    public void onClosingStarted() {
        closing = true;
    }

    public void onClosed() {
        closed = true;
    }
}
