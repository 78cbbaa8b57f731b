/*
 * Iterates ints from start to an inclusive end by step, stopping only when the current value
 * equals end, so end must be start plus a whole number of steps.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator, ReadOnlyMarker {
    public final int step;
    public final int end;
    public boolean hasNext;
    public int next;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        // Empty when the step points away from end; next is then set to end, so nextInt throws at
        // once. Example: (1, 5, 2) yields 1, 3, 5.
        this.hasNext = step > 0 ? start <= end : start >= end;
        this.next = this.hasNext ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int item = this.next;
        if (item == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next = this.step + item;
        }
        return item;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
