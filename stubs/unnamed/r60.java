// Stand-in for CameraX Camera2ImplConfig.createCaptureRequestOption (obfuscated r60): the option for a request key.
package unnamed;

import android.hardware.camera2.CaptureRequest;

public final class r60 {
    private r60() {
    }

    public static Option g(CaptureRequest.Key key) {
        return new Option("camera2.captureRequest.option." + key.getName(), Object.class, key);
    }
}
