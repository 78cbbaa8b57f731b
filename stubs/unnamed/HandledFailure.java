// Stand-in for kotlinx.coroutines.CompletedExceptionally (failure state with a handled flag).
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HandledFailure {
    private static final AtomicIntegerFieldUpdater<HandledFailure> HANDLED =
            AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "handled");

    public final Throwable cause;
    private volatile int handled;

    public HandledFailure(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled ? 1 : 0;
    }

    public final boolean isHandled() {
        return handled != 0;
    }

    public final boolean makeHandled() {
        return HANDLED.compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
