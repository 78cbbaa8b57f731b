// Stand-in for CameraX Camera2ImplConfig: createCaptureRequestOption gives the option for a request key.
package unnamed;

import android.hardware.camera2.CaptureRequest;

public final class Camera2ImplConfig {
    private Camera2ImplConfig() {
    }

    public static Option createCaptureRequestOption(CaptureRequest.Key key) {
        return new Option("camera2.captureRequest.option." + key.getName(), Object.class, key);
    }
}
