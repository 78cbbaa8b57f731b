// Stand-in for kotlin.sequences.GeneratorSequence (inlined Kotlin stdlib): seed, then next(previous) until null.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

public final class GeneratorSequence implements Sequence {
    public final Action seed;
    public final UnaryFunction next;

    public GeneratorSequence(Action seed, UnaryFunction next, int unused) {
        this.seed = seed;
        this.next = next;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            // -2 before the seed, 0 the next one is due, 1 an item is ready, -1 done.
            int state = -2;
            Object item;

            @Override
            public boolean hasNext() {
                if (state == -2 || state == 0) {
                    item = state == -2 ? seed.invoke() : next.invoke(item);
                    state = item == null ? -1 : 1;
                }
                return state == 1;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                state = 0;
                return item;
            }
        };
    }
}
