// Stand-in for camera-pipe FrameMetadata of a 3A result: Q is the capture result it came from.
package unnamed;

import android.hardware.camera2.CaptureResult;

public final class FrameMetadata3A {
    public final CaptureResult Q;

    public FrameMetadata3A(CaptureResult result) {
        this.Q = result;
    }
}
