// Stand-in for kotlin.sequences.TakeSequence's iterator (inlined Kotlin stdlib, renamed): at most 8 elements of the source.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceIterator implements Iterator, ReadOnlyMarker {
    public static final int LIMIT = 8;

    public final Iterator source;
    public int left;

    public SequenceIterator(BoundedSequence sequence) {
        this.source = sequence.source.iterator();
        // The bound is fixed at LIMIT, while Kotlin's TakeSequence iterator uses the sequence's
        // own count.
        this.left = LIMIT;
    }

    @Override
    public boolean hasNext() {
        return left > 0 && source.hasNext();
    }

    @Override
    public Object next() {
        if (left == 0) {
            throw new NoSuchElementException();
        }
        left--;
        return source.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
