// Stand-in for kotlin.sequences.TakeSequence (inlined Kotlin stdlib): the first 8 elements of a sequence, as BoundedSequence.
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class TakeSequence implements Sequence, Sequenced {
    public final BoundedSequence bounded;

    public TakeSequence(Sequence source) {
        this.bounded = new BoundedSequence(source);
    }

    @Override
    public Iterator iterator() {
        return bounded.iterator();
    }

    @Override
    public Sequence take() {
        return this;
    }

    @Override
    public Sequence window(int count) {
        return bounded.window(count);
    }
}
