// Stand-in for a Kotlin buildMap builder/result (inlined, renamed): a map that build() freezes into a copy.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueMap extends LinkedHashMap {
    private boolean frozen;

    public ValueMap() {
    }

    public ValueMap(Map source) {
        super(source);
    }

    public ValueMap build() {
        ValueMap result = new ValueMap(this);
        result.frozen = true;
        return result;
    }

    @Override
    public Object put(Object key, Object value) {
        // Only put and remove are blocked; buildMap's result also rejects clear and putAll.
        if (frozen) {
            throw new UnsupportedOperationException();
        }
        return super.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        if (frozen) {
            throw new UnsupportedOperationException();
        }
        return super.remove(key);
    }
}
