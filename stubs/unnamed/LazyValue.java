// Stand-in for kotlin.SynchronizedLazyImpl (inlined Kotlin stdlib, renamed): runs the initializer once, under a lock.
package unnamed;

import java.io.Serializable;

/**
 * Has no writeReplace, so serializing keeps the initializer, while Kotlin's SynchronizedLazyImpl
 * serializes the computed value instead.
 */
public final class LazyValue implements Lazy, Serializable {
    private static final Object UNSET = new Object();

    private Action initializer;
    private volatile Object value = UNSET;

    public LazyValue(Action initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            if (value == UNSET) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }

    public boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
