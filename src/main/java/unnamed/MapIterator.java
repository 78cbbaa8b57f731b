/*
 * Iterates a CompactMap's slot arrays in index order, skipping slots whose state is negative. The
 * constructor and every next call leave index on the next non-skipped slot or at size, which lets
 * hasNext just compare with size. next and remove first compare the map's modCount with the value
 * captured at creation, so changes made behind the iterator's back fail fast. remove goes through
 * the map and then adopts the new count.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

// kind 0 iterates entries, 1 keys, anything else values.
public final class MapIterator implements Iterator, MappedMarker {
    /**
     * Next slot to return; equals map.size once the iterator is exhausted.
     */
    public int index;
    public final int kind;
    public final CompactMap map;
    /**
     * Slot of the last next result, or -1 when nothing may be removed: it is -1 initially and
     * after each remove, so two removes in a row fail.
     */
    public int lastReturned;
    public int expectedModCount;

    public MapIterator(CompactMap map, int kind) {
        this.kind = kind;
        this.map = map;
        this.lastReturned = -1;
        this.expectedModCount = map.modCount;
        skipEmptySlots();
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void skipEmptySlots() {
        while (true) {
            int position = this.index;
            CompactMap compactMap = this.map;
            // Example: states {0, -1, -1, 3} with size 4 and index 1 advances index to 3; the size
            // bound stops the loop at the end.
            if (position < compactMap.size && compactMap.states[position] < 0) {
                this.index++;
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.map.size;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                checkForComodification();
                int position = this.index;
                CompactMap compactMap = this.map;
                if (position < compactMap.size) {
                    this.index = position + 1;
                    this.lastReturned = position;
                    MapEntry mapEntry = new MapEntry(compactMap, position);
                    skipEmptySlots();
                    return mapEntry;
                }
                throw new NoSuchElementException();
            }
            case 1: {
                checkForComodification();
                int position = this.index;
                CompactMap compactMap = this.map;
                if (position < compactMap.size) {
                    this.index = position + 1;
                    this.lastReturned = position;
                    Object key = compactMap.keys[position];
                    skipEmptySlots();
                    return key;
                }
                throw new NoSuchElementException();
            }
            default: {
                checkForComodification();
                int position = this.index;
                CompactMap compactMap = this.map;
                if (position < compactMap.size) {
                    this.index = position + 1;
                    this.lastReturned = position;
                    Object[] values = compactMap.values;
                    Object value = values[this.lastReturned];
                    skipEmptySlots();
                    return value;
                }
                throw new NoSuchElementException();
            }
        }
    }

    @Override
    public final void remove() {
        checkForComodification();
        if (this.lastReturned != -1) {
            CompactMap compactMap = this.map;
            compactMap.ensureWritable();
            compactMap.removeAt(this.lastReturned);
            this.lastReturned = -1;
            // Adopting the new count keeps this iterator's own removal from tripping the next
            // comodification check.
            this.expectedModCount = compactMap.modCount;
            return;
        }
        Preconditions.throwIllegalState("Call next() before removing element from the iterator.");
    }
}
