// Stand-in for camera callbacks (int dispatch): kind 0 is ActiveCamera's session-closed callback (channel, owner);
// a wrapping callback forwards framework capture callbacks to delegate.
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class Callback {
    public final int kind;
    public final Object channel;
    public final Object owner;
    public final CameraCaptureSession.CaptureCallback delegate;

    public Callback(int kind, Object channel, Object owner) {
        this.kind = kind;
        this.channel = channel;
        this.owner = owner;
        this.delegate = owner instanceof CameraCaptureSession.CaptureCallback ? (CameraCaptureSession.CaptureCallback) owner : null;
    }

    public Callback(CameraCaptureSession.CaptureCallback delegate) {
        this.kind = 1;
        this.channel = null;
        this.owner = null;
        this.delegate = delegate;
    }
}
