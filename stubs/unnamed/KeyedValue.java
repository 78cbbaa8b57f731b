// Stand-in for kotlin.Pair used as a map entry (key to value); a ValuePair.
package unnamed;

public final class KeyedValue extends ValuePair {

    public KeyedValue(Object key, Object value) {
        super(key, value);
    }

    public Object getKey() {
        return first;
    }

    public Object getValue() {
        return second;
    }
}
