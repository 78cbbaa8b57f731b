// Stand-in for camera-pipe's close-device block (a suspend lambda run with a timeout): closes the CameraDevice
// and notes in closed that it did so.
package unnamed;

import android.hardware.camera2.CameraDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseDeviceTask implements Function2 {
    public final CameraDevice device;
    public final BooleanBox closed;
    public final Object continuation;
    public final int kind;

    public CloseDeviceTask(CameraDevice device, BooleanBox closed, Object continuation, int kind) {
        this.device = device;
        this.closed = closed;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object cont) {
        device.close();
        closed.value = true;
        return Unit.INSTANCE;
    }
}
