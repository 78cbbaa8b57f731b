// Stand-in for Kotlin's MapBuilder (buildMap): filled with put, then build() gives the finished map.
package unnamed;

import java.util.LinkedHashMap;

public final class BuildableMap extends LinkedHashMap {
    public boolean built;

    public BuildableMap(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Only put is blocked once built; Kotlin's builder rejects every change.
     */
    @Override
    public Object put(Object key, Object value) {
        if (built) {
            throw new UnsupportedOperationException("Map is built.");
        }
        return super.put(key, value);
    }

    public BuildableMap build() {
        built = true;
        return this;
    }
}
