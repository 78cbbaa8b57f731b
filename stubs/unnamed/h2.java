// Stand-in for camera-pipe FrameMetadata of a 3A result (obfuscated h2): Q is the capture result it came from.
package unnamed;

import android.hardware.camera2.CaptureResult;

public final class h2 {
    public final CaptureResult Q;

    public h2(CaptureResult result) {
        this.Q = result;
    }
}
