// Stand-in for kotlin.collections.builders.MapBuilder (inlined Kotlin stdlib, renamed): an insertion-ordered map over slot arrays.
// Removed slots stay as holes (states[i] < 0) until the arrays are compacted on growth, so iterators can remove safely.
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class CompactMap extends AbstractMap implements Serializable {
    public Object[] keys;
    public Object[] values;
    // The values array under the name MapView uses.
    public Object[] table;
    // 0 for a live slot, -1 for a removed one.
    public int[] states;
    // Slots in use, holes included; size() is the number of entries.
    public int size;
    public int count;
    public int modCount;
    public boolean readOnly;

    public CompactMap() {
        this(8);
    }

    public CompactMap(int initialCapacity) {
        int capacity = Math.max(initialCapacity, 1);
        keys = new Object[capacity];
        values = new Object[capacity];
        table = values;
        states = new int[capacity];
    }

    public void ensureWritable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public void incrementModCount() {
        modCount++;
    }

    // Slot of key, or -1.
    public int indexOf(Object key) {
        // Keys are found by a linear scan over every slot, holes included, while Kotlin's
        // MapBuilder looks them up through its hash table, so each lookup here takes time in
        // proportion to the slots in use.
        for (int i = 0; i < size; i++) {
            if (states[i] >= 0 && Checks.areEqual(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeAt(int index) {
        keys[index] = null;
        values[index] = null;
        states[index] = -1;
        count--;
        modCount++;
    }

    public boolean containsAllEntries(Collection entries) {
        for (Object element : entries) {
            if (!(element instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) element;
            int index = indexOf(entry.getKey());
            if (index < 0 || !Checks.areEqual(values[index], entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    private void makeRoom() {
        if (size < keys.length) {
            return;
        }
        Object[] newKeys;
        Object[] newValues;
        if (count < size) {
            newKeys = new Object[keys.length];
            newValues = new Object[keys.length];
        } else {
            newKeys = new Object[keys.length * 2];
            newValues = new Object[keys.length * 2];
        }
        int j = 0;
        for (int i = 0; i < size; i++) {
            if (states[i] >= 0) {
                newKeys[j] = keys[i];
                newValues[j] = values[i];
                j++;
            }
        }
        keys = newKeys;
        values = newValues;
        table = newValues;
        states = new int[newKeys.length];
        size = j;
        modCount++;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    @Override
    public boolean containsValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (states[i] >= 0 && Checks.areEqual(values[i], value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key);
        return index < 0 ? null : values[index];
    }

    @Override
    public Object put(Object key, Object value) {
        ensureWritable();
        int index = indexOf(key);
        if (index >= 0) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        makeRoom();
        keys[size] = key;
        values[size] = value;
        states[size] = 0;
        size++;
        count++;
        modCount++;
        return null;
    }

    @Override
    public Object remove(Object key) {
        ensureWritable();
        int index = indexOf(key);
        if (index < 0) {
            return null;
        }
        Object old = values[index];
        removeAt(index);
        return old;
    }

    @Override
    public void clear() {
        ensureWritable();
        Arrays.fill(keys, 0, size, null);
        Arrays.fill(values, 0, size, null);
        Arrays.fill(states, 0, size, 0);
        size = 0;
        count = 0;
        modCount++;
    }

    @Override
    public Set entrySet() {
        return new MapView(this, 0);
    }

    @Override
    public Set keySet() {
        return new MapView(this, 1);
    }
}
