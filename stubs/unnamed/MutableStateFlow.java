// Stand-in for the atomic once-flag the camera guards use (kotlinx atomicfu boolean): released once by tryClear.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MutableStateFlow {
    private final boolean initial;
    private final AtomicBoolean value;

    public MutableStateFlow(boolean initial) {
        this.initial = initial;
        this.value = new AtomicBoolean(initial);
    }

    /** True while the flag still has its first value. */
    public boolean isSet() {
        return value.get() == initial;
    }

    /** Flips the flag away from its first value; true only for the first caller. */
    public boolean tryClear() {
        return value.compareAndSet(initial, !initial);
    }

    @Override
    public String toString() {
        return String.valueOf(value.get());
    }
}
