/*
 * Set view over a CompactMap whose operations read and change the map directly, so a change made
 * through either one shows in the other. Size, emptiness and clear work the same in both modes.
 * For entries, membership and removal must match both key and value against the map's table, while
 * key mode looks up the key alone. Adding always throws, bulk removal and retention bump the map's
 * modification count and then use the base set, and iteration uses a MapIterator in the matching
 * mode.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

// Mode 0 views the map's entries, any other mode its keys.
public final class MapView extends AbstractSetBase {
    public final int mode;
    public final CompactMap map;

    public MapView(CompactMap map, int mode) {
        super(0);
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final int getSize() {
        int i = mode;
        CompactMap compactMap = this.map;
        switch (i) {
            case 0:
                // Both modes report the map's size, because each mapping gives exactly one key and
                // one entry.
                return compactMap.size();
            default:
                return compactMap.size();
        }
    }

    @Override
    public final boolean add(Object obj) {
        switch (mode) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                // A null entry fails with a null-pointer exception before the
                // unsupported-operation error is thrown.
                entry.getClass();
                throw new UnsupportedOperationException();

            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        int i = mode;
        // A null collection fails first; otherwise adding always throws, whatever the mode.
        collection.getClass();
        switch (i) {
            case 0:
                throw new UnsupportedOperationException();

            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        int i = mode;
        CompactMap compactMap = this.map;
        switch (i) {
            case 0:
                compactMap.clear();
                return;

            default:
                compactMap.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int i = mode;
        CompactMap compactMap = this.map;
        switch (i) {
            case 0:
                boolean z = false;
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // The key is looked up first, and the index found then selects the stored value in
                // table for the value check. For a map holding a to 1, the entry (a, 1) is found,
                // (a, 2) fails the value check and (b, 1) fails the key lookup.
                int indexOf = compactMap.indexOf(entry.getKey());
                if (indexOf < 0) {
                    return false;
                }
                Object obj2 = entry.getValue();
                Object[] objArr = compactMap.table;
                objArr.getClass();
                if (Checks.equal(objArr[indexOf], obj2)) {
                    z = true;
                }
                return z;

            default:
                return compactMap.containsKey(obj);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (mode) {
            case 0:
                collection.getClass();
                // Checking a whole collection of entries is handed to the map as one call.
                return this.map.containsAllEntries(collection);

            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        int i = mode;
        CompactMap compactMap = this.map;
        switch (i) {
            case 0:
                return compactMap.isEmpty();

            default:
                return compactMap.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        int i = mode;
        CompactMap compactMap = this.map;
        switch (i) {
            case 0:
                // MapIterator is given 0 for entries and 1 for keys, matching this view's mode.
                return new MapIterator(compactMap, 0);

            default:
                return new MapIterator(compactMap, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        int i = mode;
        CompactMap compactMap = this.map;
        switch (i) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // The modification count is bumped before the lookup, even when nothing ends up
                // removed.
                compactMap.incrementModCount();
                int indexOf = compactMap.indexOf(entry.getKey());
                if (indexOf < 0) {
                    return false;
                }
                Object obj2 = entry.getValue();
                Object[] objArr = compactMap.table;
                objArr.getClass();
                // A matching key with a different value leaves the map unchanged and returns
                // false.
                if (!Checks.equal(objArr[indexOf], obj2)) {
                    return false;
                }
                compactMap.removeAt(indexOf);
                return true;

            default:
                compactMap.incrementModCount();
                int indexOf2 = compactMap.indexOf(obj);
                if (indexOf2 < 0) {
                    return false;
                }
                compactMap.removeAt(indexOf2);
                return true;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        int i = mode;
        CompactMap compactMap = this.map;
        collection.getClass();
        switch (i) {
            case 0:
                compactMap.incrementModCount();
                // After the count is bumped, the work is handed to the base set's removeAll.
                return super.removeAll(collection);

            default:
                compactMap.incrementModCount();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        int i = mode;
        CompactMap compactMap = this.map;
        collection.getClass();
        switch (i) {
            case 0:
                compactMap.incrementModCount();
                return super.retainAll(collection);

            default:
                compactMap.incrementModCount();
                return super.retainAll(collection);
        }
    }
}
