/*
 * Provides the links of a concurrent doubly linked list whose next and prev fields are read and
 * written through Unsafe, at offsets computed once at class load. A next field holding
 * SemaruUtils.closedState reads as null and marks the end of the list. Subclasses report through
 * isRemoved whether a node is logically deleted. unlink then splices around removed neighbours
 * with a compare-and-swap on the successor's prev link.
 */
package unnamed;

public abstract class LinkedNode {
    public static final int ZERO_STATE;
    public static final long NEXT_OFFSET;
    public static final long PREV_OFFSET;

    private volatile Object _next$volatile;

    private volatile Object _prev$volatile;

    public abstract boolean isRemoved();

    static {
        try {
            Class cls = LinkedNode.class;
            ZERO_STATE = 0;
            // Offsets are resolved by field name, so renaming either volatile field makes class
            // loading fail with ExceptionInInitializerError.
            NEXT_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(cls.getDeclaredField("_next$volatile"));
            PREV_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(cls.getDeclaredField("_prev$volatile"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public LinkedNode(RefCountedNode prev) {
        this._prev$volatile = prev;
    }

    public final void clearPrev() {
        UnsafeHolder.UNSAFE.putObjectVolatile(this, PREV_OFFSET, null);
    }

    public final LinkedNode getNext() {
        Object it = UnsafeHolder.UNSAFE.getObjectVolatile(this, NEXT_OFFSET);
        if (it == SemaruUtils.closedState) {
            return null;
        }
        return (LinkedNode) it;
    }

    // Links the nearest live neighbours around this node, retrying while they change concurrently.
    public final void unlink() {
        // A node with no successor is the tail and is left in place.
        if (getNext() == null) {
            return;
        }
        retry:
        while (true) {
            LinkedNode prev = (LinkedNode) UnsafeHolder.UNSAFE.getObjectVolatile(this, PREV_OFFSET);
            while (prev != null && prev.isRemoved()) {
                prev = (LinkedNode) UnsafeHolder.UNSAFE.getObjectVolatile(prev, PREV_OFFSET);
            }
            LinkedNode next = getNext();
            while (next.isRemoved()) {
                LinkedNode after = next.getNext();
                if (after == null) {
                    break;
                }
                next = after;
            }
            while (true) {
                Object currentPrev = UnsafeHolder.UNSAFE.getObjectVolatile(next, PREV_OFFSET);
                // A successor whose prev is already null keeps null rather than being relinked to
                // prev.
                LinkedNode newPrev = currentPrev == null ? null : prev;
                do {
                    if (UnsafeHolder.UNSAFE.compareAndSwapObject(next, PREV_OFFSET, currentPrev, newPrev)) {
                        if (prev != null) {
                            UnsafeHolder.UNSAFE.putObjectVolatile(prev, NEXT_OFFSET, next);
                        }
                        // If either neighbour was removed meanwhile, the splice may point at a
                        // dead node, so the whole search starts again.
                        if (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved()) {
                            continue retry;
                        }
                        return;
                    }
                } while (UnsafeHolder.UNSAFE.getObjectVolatile(next, PREV_OFFSET) == currentPrev);
            }
        }
    }
}
