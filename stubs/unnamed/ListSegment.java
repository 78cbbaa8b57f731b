// Stand-in for kotlinx.coroutines.internal.Segment (alias of RefCountedNode with remove()).
package unnamed;

public abstract class ListSegment extends RefCountedNode {

    public ListSegment(long id, RefCountedNode prev, int pointers) {
        super(id, prev, pointers);
    }

    /** Marks this segment removed and unlinks it once nothing points at it. */
    public final void remove() {
        unlink();
    }
}
