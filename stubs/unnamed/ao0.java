// Obfuscated kotlin.sequences.TakeSequence (inlined Kotlin stdlib): the first 8 elements of a sequence, as BoundedSequence.
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class ao0 implements Sequence, yq {
    public final BoundedSequence bounded;

    public ao0(Sequence source) {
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
