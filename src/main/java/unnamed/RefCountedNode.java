/*
 * A list node that keeps two counts in one volatile int, so both change together atomically: each
 * pointer held to the node adds 65536 (1 << 16) and each cleaned slot adds 1. The node counts as
 * removed once the value equals getPointerLimit() and it has a successor. For example, built with
 * one pointer it starts at 65536; with a limit of 4, four markCleaned calls bring it to 65540, and
 * releasing that pointer leaves 4, so releasePointer returns true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

@SuppressWarnings("all") public abstract class RefCountedNode extends LinkedNode implements Cleanable {
    /**
     * The updater and the raw offset both address the same int; the updater serves the add
     * methods, while Unsafe serves the volatile read and the compare-and-swap loop.
     */
    public static final AtomicIntegerFieldUpdater stateUpdater =
            AtomicIntegerFieldUpdater.newUpdater(RefCountedNode.class, "cleanedAndPointers$volatile");
    public static final long stateOffset;

    public final long id;

    // Upper 16 bits count pointers, lower bits count cleaned slots
    private volatile int cleanedAndPointers$volatile;

    static {
        try {
            stateOffset = UnsafeHolder.unsafe.objectFieldOffset(RefCountedNode.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public RefCountedNode(long epoch, RefCountedNode prev, int pointers) {
        super(prev);
        this.id = epoch;
        // Starts with the given pointers held and nothing cleaned.
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    public abstract void onCleanup(int i, CoroutineContext coroutineContext);

    public abstract int getPointerLimit();

    @Override
    public final boolean isRemoved() {
        // The last node, having no next, is never reported as removed.
        return UnsafeHolder.unsafe.getIntVolatile(this, stateOffset) == getPointerLimit() && getNext() != null;
    }

    /**
     * Mark as cleaned
     */
    public final void markCleaned() {
        // Unlinks only when this increment makes the value equal the limit, which requires every
        // pointer to be released already.
        if (stateUpdater.incrementAndGet(this) == getPointerLimit()) {
            unlink();
        }
    }

    /**
     * Try to acquire pointer
     */
    public final boolean tryAcquirePointer() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            long j = stateOffset;
            int i = unsafe.getIntVolatile(this, j);
            // Refuses once the node counts as removed, so no new pointer is taken on a node
            // leaving the list; otherwise retries until its compare-and-swap wins.
            if (i == getPointerLimit() && getNext() != null) {
                return false;
            }
            if (unsafe.compareAndSwapInt(this, j, i, i + 65536)) {
                return true;
            }
        }
    }

    /**
     * Release pointer
     */
    public final boolean releasePointer() {
        // Unlike markCleaned, this does not unlink; true tells the caller that its release left
        // the node removable.
        if (stateUpdater.addAndGet(this, -65536) == getPointerLimit() && getNext() != null) {
            return true;
        }
        return false;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
