// Stand-in for camera presence monitoring's per-update suspend lambda (inlined, renamed): publishes each new camera
// id list to the monitor's listeners. invoke(value, continuation) completes without suspending.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class Watcher implements Function2<Object, Object, Object> {
    public final CameraPresenceMonitor monitor;
    public final StopFlag start;
    public final Object completion;
    public final int arity;

    public Watcher(CameraPresenceMonitor monitor, StopFlag start, Object completion, int arity) {
        this.monitor = monitor;
        this.start = start;
        this.completion = completion;
        this.arity = arity;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        List cameras = new ArrayList();
        if (value instanceof Collection) {
            for (Object id : (Collection) value) {
                cameras.add(id instanceof String ? AppUtils.createWithPath((String) id, null, new PathOrigin("CameraPipe")) : id);
            }
        }
        start.stopped = false;
        monitor.publishState(cameras, null);
        return kotlin.Unit.INSTANCE;
    }
}
