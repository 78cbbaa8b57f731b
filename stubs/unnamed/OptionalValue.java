// Stand-in for an optional value (a present value or the shared EMPTY), inlined and renamed.
package unnamed;

import java.util.NoSuchElementException;

public final class OptionalValue {
    public static final OptionalValue EMPTY = new OptionalValue(0, null);

    public final int kind;
    public final Object value;

    public OptionalValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public Object get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OptionalValue && Checks.areEqual(value, ((OptionalValue) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value == null ? "Optional.empty" : "Optional[" + value + "]";
    }
}
