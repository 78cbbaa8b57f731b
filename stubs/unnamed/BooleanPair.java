// Stand-in for kotlin.Pair whose parts the callers read as context and value; a ValuePair.
package unnamed;

public final class BooleanPair extends ValuePair {
    public final Object context;
    public final Object value;

    public BooleanPair(Object context, Object value) {
        super(context, value);
        this.context = context;
        this.value = value;
    }
}
