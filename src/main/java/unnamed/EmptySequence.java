/*
 * Represents a sequence with no elements as a single shared instance.
 */
package unnamed;

import java.util.Iterator;

public final class EmptySequence implements ElementSequence, Sequenced {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public Iterator iterator() {
        // Every call returns the same shared iterator instead of creating a new one.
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
