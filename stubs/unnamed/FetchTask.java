// Stand-in for the presence monitor's suspend blocks (int dispatch): kind 5 answers a fetch with the current camera list.
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FetchTask implements Function2 {
    public final CameraPresenceMonitor monitor;
    public final ValueCompleter completer;
    public final Object continuation;
    public final int kind;

    public FetchTask(CameraPresenceMonitor monitor, ValueCompleter completer, Object continuation, int kind) {
        this.monitor = monitor;
        this.completer = completer;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object cont) {
        Throwable error;
        ArrayList cameras;
        synchronized (monitor.lock) {
            error = monitor.lastError;
            cameras = new ArrayList(monitor.cameras);
        }
        if (error != null) {
            completer.setException(error);
        } else {
            completer.set(cameras);
        }
        return Unit.INSTANCE;
    }
}
