// Stand-in for kotlin.collections.builders.MapBuilder.EntryRef (inlined Kotlin stdlib, renamed): an entry that reads its map's slot.
package unnamed;

import java.util.Map;

public final class MapEntry implements Map.Entry {
    public final CompactMap map;
    public final int index;

    public MapEntry(CompactMap map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public Object getKey() {
        return map.keys[index];
    }

    @Override
    public Object getValue() {
        return map.values[index];
    }

    @Override
    public Object setValue(Object value) {
        map.ensureWritable();
        Object old = map.values[index];
        map.values[index] = value;
        return old;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        return Checks.areEqual(entry.getKey(), getKey()) && Checks.areEqual(entry.getValue(), getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
