// Stand-in for camera-pipe FrameMetadata of a 3A result: captureResult is the capture result it came from.
package unnamed;

import android.hardware.camera2.CaptureResult;

public final class FrameMetadata3A {
    public final CaptureResult captureResult;

    public FrameMetadata3A(CaptureResult result) {
        this.captureResult = result;
    }
}
