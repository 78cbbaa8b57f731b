/*
 * Holds the progress of a Walker.step call over an iterator, with the current camera, key and
 * entry. Resuming stores the result, sets the sign bit of resultState, and re-enters owner.step
 * with null arguments and this continuation.
 */
package unnamed;

import java.util.Iterator;

/**
 * Helper continuation for iterator protocol
 */
public final class IteratorContinuation extends BaseContinuation {
    public Object result;
    public int resultState;
    public Iterator iterator;
    public ActiveCamera camera;
    public String key;
    public final Walker owner;
    public Entry entry;

    public IteratorContinuation(Walker owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;

        return this.owner.step(null, null, this);
    }
}
