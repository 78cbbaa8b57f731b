/*
 * Computes its value on the first getValue by running the initializer, then caches it and drops
 * the initializer; there is no locking around this.
 */
package unnamed;

import java.io.Serializable;

public final class UnsafeLazy implements Lazy, Serializable {
    public Action initializer;
    public Object value;

    @Override
    public final Object getValue() {
        Object value = this.value;
        if (value == Symbols.UNINITIALIZED) {
            final Action initializer2 = this.initializer;
            value = initializer2.invoke();
            this.value = value;
            this.initializer = null;
        }
        return value;
    }

    @Override
    public final String toString() {
        // Reads the field directly so printing never forces the initializer to run.
        return this.value != Symbols.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
