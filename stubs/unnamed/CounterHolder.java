// Stand-in for an atomic int cell updated through AtomicIntegerFieldUpdater (kotlinx atomicfu, inlined and renamed).
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CounterHolder {
    public static final AtomicIntegerFieldUpdater<CounterHolder> UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(CounterHolder.class, "value");
    public static final AtomicIntegerFieldUpdater<CounterHolder> counterUpdater = UPDATER;

    public volatile int value;

    public CounterHolder(int initial) {
        this.value = initial;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
