/*
 * Continuation frame for CollectOwner.collect. It keeps the loop's list, reader state and
 * position, so a resumed call continues from the item where it suspended.
 */
package unnamed;

import java.util.List;

public final class CollectContinuation extends BaseContinuation {
    public List items;
    public ReaderState state;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final CollectOwner owner;

    public CollectContinuation(CollectOwner owner, ContextHolder completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored before re-entry so that collect can read it from this frame.
        this.result = obj;
        // Sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters collect with this frame. items, index and count keep the loop position across
        // suspensions.
        return this.owner.collect(null, this);
    }
}
