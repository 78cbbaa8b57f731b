package unnamed;

import kotlin.sequences.Sequence;
import java.util.Iterator;

public final class BoundedSequence implements Sequence, Sequenced {
    public final Sequence source;

    public BoundedSequence(Sequence source) {
        this.source = source;
    }

    @Override
    public final Sequence window(int end) {
        // An argument of 8 or more yields EmptySequence; smaller values wrap source with the fixed
        // bound 8.
        return (end < 8) ? new SequenceWindow(source, end, 8) : EmptySequence.INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(this);
    }

    @Override
    public final Sequence take() {
        return this;
    }
}
