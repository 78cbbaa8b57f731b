// Stand-in for the suspend block that starts capturing once a session surface arrives: marks the callback's
// surface as in use when it is still open.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CaptureStart implements Function2 {
    public final CaptureCallback callback;
    public final Object continuation;
    public final int kind;

    public CaptureStart(CaptureCallback callback, Object continuation, int kind) {
        this.callback = callback;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object cont) {
        synchronized (callback.lock) {
            if (callback.state != CameraState.CLOSING && callback.state != CameraState.CLOSED && callback.surface != null) {
                callback.state = new CameraState("STARTED");
            }
        }
        return Unit.INSTANCE;
    }
}
