// Stand-in for kotlinx.coroutines.EventLoopImplBase.DelayedTask / ThreadSafeHeapNode (a timed task that knows its heap slot).
package unnamed;

public abstract class HeapNode implements Runnable, Comparable<HeapNode> {
    public long time;
    public int index = -1;
    private NodeHeap heap;

    public HeapNode(long time) {
        this.time = time;
    }

    public void setHeap(NodeHeap heap) {
        this.heap = heap;
    }

    @Override
    public int compareTo(HeapNode other) {
        // kotlinx uses the difference's sign instead; results differ on overflow.
        return Long.compare(time, other.time);
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + time + "]";
    }
}
