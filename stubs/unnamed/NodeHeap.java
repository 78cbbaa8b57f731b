// Stand-in for kotlinx.coroutines.internal.ThreadSafeHeap (the concrete heap over HeapQueue).
package unnamed;

public class NodeHeap extends HeapQueue {
}
