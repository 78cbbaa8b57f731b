// Stand-in for kotlin.sequences.DropTakeSequence (inlined Kotlin stdlib, renamed): a sequence that can drop or cut itself cheaply.
package unnamed;

import kotlin.sequences.Sequence;

public interface Sequenced {

    // The sequence cut to its bound.
    Sequence take();

    // The sequence without its first count elements.
    default Sequence window(int count) {
        return new SequenceWindow((Sequence) this, count, Integer.MAX_VALUE);
    }

    default Sequence skip(int count) {
        return window(count);
    }
}
