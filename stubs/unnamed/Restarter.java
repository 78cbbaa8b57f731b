// Stand-in for camera presence monitoring's error suspend lambda (inlined, renamed): publishes the failure to the
// monitor's listeners and asks for a retry. invoke(error, continuation) completes without suspending.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class Restarter implements Function2<Object, Object, Object> {
    public final CameraPresenceMonitor monitor;
    public final Object completion;

    public Restarter(CameraPresenceMonitor monitor, Object completion) {
        this.monitor = monitor;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object error, Object continuation) {
        Throwable failure = error instanceof Throwable ? (Throwable) error : new IllegalStateException(String.valueOf(error));
        monitor.publishState(null, failure);
        return Boolean.TRUE;
    }
}
