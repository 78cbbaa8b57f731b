// Stand-in for kotlin.sequences.SubSequence (inlined Kotlin stdlib, renamed): elements start (inclusive) to end (exclusive) of source.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

public final class SequenceWindow implements Sequence, Sequenced {
    public final Sequence source;
    public final int start;
    public final int end;

    public SequenceWindow(Sequence source, int start, int end) {
        if (start < 0 || end < 0 || end < start) {
            throw new IllegalArgumentException("Invalid window: start " + start + ", end " + end);
        }
        this.source = source;
        this.start = start;
        this.end = end;
    }

    @Override
    public Sequence take() {
        // This takes no count and returns itself, while Kotlin's SubSequence.take(n) cuts the
        // window to n elements when n is smaller.
        return this;
    }

    @Override
    public Sequence window(int count) {
        return count >= end - start ? EmptySequence.INSTANCE : new SequenceWindow(source, start + count, end);
    }

    @Override
    public Iterator iterator() {
        final Iterator iterator = source.iterator();
        return new Iterator() {
            int position;

            private void skipToStart() {
                while (position < start && iterator.hasNext()) {
                    iterator.next();
                    position++;
                }
            }

            @Override
            public boolean hasNext() {
                skipToStart();
                return position < end && iterator.hasNext();
            }

            @Override
            public Object next() {
                skipToStart();
                if (position >= end) {
                    throw new NoSuchElementException();
                }
                position++;
                return iterator.next();
            }
        };
    }
}
