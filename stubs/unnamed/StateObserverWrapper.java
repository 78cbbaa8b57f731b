// Stand-in for CameraX's observable-state observer wrapper (inlined, renamed): delivers the current value on its executor while active.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class StateObserverWrapper implements Runnable {
    public final AtomicReference ref;
    public final Executor executor;
    public final ResultCallback callback;
    public final AtomicBoolean active = new AtomicBoolean(true);
    public volatile int version = -1;

    public StateObserverWrapper(AtomicReference ref, Executor executor, ResultCallback callback) {
        this.ref = ref;
        this.executor = executor;
        this.callback = callback;
    }

    public final void notifyState(int version) {
        if (!active.get() || version <= this.version) {
            return;
        }
        this.version = version;
        executor.execute(this);
    }

    @Override
    public void run() {
        if (!active.get()) {
            return;
        }
        Object value = ref.get();
        if (value instanceof Throwable) {
            callback.onError((Throwable) value);
        } else {
            callback.onSuccess(value);
        }
    }
}
