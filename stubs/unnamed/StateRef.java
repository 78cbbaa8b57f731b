// Stand-in for an atomic object cell (kotlinx atomicfu AtomicRef, inlined and renamed).
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateRef {
    private static final AtomicReferenceFieldUpdater<StateRef, Object> UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateRef.class, Object.class, "value");

    public volatile Object value;

    public StateRef(Object initial) {
        this.value = initial;
    }

    public boolean compareAndSet(Object expected, Object update) {
        return UPDATER.compareAndSet(this, expected, update);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
