// Stand-in for a result holder: a value, the function applied to it, and flags.
package unnamed;

public final class TransformedValue {
    public final Object value;
    public final Function1 transform;
    public final int flags;

    public TransformedValue(Object value, Function1 transform, int flags) {
        this.value = value;
        this.transform = transform;
        this.flags = flags;
    }

    public Object get() {
        return transform == null ? value : transform.apply(value);
    }
}
