// Stand-in for the iterator of kotlin.enums.EnumEntries (inlined Kotlin stdlib, renamed).
package unnamed;

import java.util.Iterator;

public final class EnumIterator implements Iterator, ReadOnlyMarker {
    public final Iterator entries;

    public EnumIterator(Iterable entries) {
        this.entries = entries.iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
