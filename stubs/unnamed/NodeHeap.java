// Stand-in for kotlinx.coroutines.internal.ThreadSafeHeap (the concrete heap over HeapQueue).
package unnamed;

public class NodeHeap extends HeapQueue {

    public synchronized void add(HeapNode node) {
        push(node);
    }

    public synchronized HeapNode peek() {
        return size() == 0 ? null : heap[0];
    }

    public synchronized HeapNode removeFirstOrNull() {
        return size() == 0 ? null : removeAt(0);
    }

    public boolean isEmpty() {
        return size() == 0;
    }
}
