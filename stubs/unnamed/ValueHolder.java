// Stand-in for a constant holder (Kotlin lazy-of-value, inlined, renamed): keeps one value.
package unnamed;

public final class ValueHolder {
    public final int kind;
    public final Object value;

    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
