// Stand-in for kotlinx.coroutines.internal.ConcurrentLinkedListNode (the next-link offset; nodes are LinkedNode).
package unnamed;

public final class ListNode {
    public static final long NEXT_OFFSET = LinkedNode.NEXT_OFFSET;

    private ListNode() {
    }
}
