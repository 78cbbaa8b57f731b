package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements ElementSequence, Sequenced {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public Iterator iterator() {
        return NoElementsIterator.INSTANCE;
    }

    /**
     * With no elements, take and skip both return this same instance.
     */
    @Override
    public ElementSequence take() {
        return INSTANCE;
    }

    @Override
    public ElementSequence skip(int count) {
        return INSTANCE;
    }
}
