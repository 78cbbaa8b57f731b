/*
 * Binary min-heap of HeapNode elements stored in an array, where each node keeps its own slot
 * index so it can be removed from any position. The element count lives in a volatile field read
 * and written through Unsafe at an offset resolved once when the class loads. push and removeAt
 * restore heap order with siftUp or a downward sift, and swap keeps every node's index equal to
 * its slot.
 */
package unnamed;

import java.util.Arrays;

public abstract class HeapQueue {
    // Accessed only through Unsafe at sizeOffset.
    private volatile int _size$volatile = 0;
    public HeapNode[] heap = null;

    public final void push(HeapNode l) {
        // Assumes the concrete subclass is NodeHeap; any other subclass fails here with
        // ClassCastException.
        l.setHeap((NodeHeap) this);
        HeapNode[] h = heap;
        if (h == null) {
            HeapNode[] newHeap = new HeapNode[4];
            heap = newHeap;
            h = newHeap;
        } else if (size() >= h.length) {
            // Capacity starts at 4 and doubles when full: 4, 8, 16.
            HeapNode[] newHeap = Arrays.copyOf(h, size() * 2);
            heap = newHeap;
            h = newHeap;
        }
        int i = size();
        UnsafeHolder.UNSAFE.putIntVolatile(this, sizeOffset, i + 1);
        h[i] = l;
        l.index = i;
        siftUp(i);
    }

    public final int size() {
        return UnsafeHolder.UNSAFE.getIntVolatile(this, sizeOffset);
    }

    public final HeapNode removeAt(int i) {
        HeapNode[] h = heap;
        // Size drops first, so size() now names the last occupied slot, which is where the removed
        // node ends up. Example: heap [1,3,2,5], removeAt(1) gives size 3, swaps slots 1 and 3
        // into [1,5,2,3], finds no child of slot 1 below 3, and returns 3.
        UnsafeHolder.UNSAFE.putIntVolatile(this, sizeOffset, size() - 1);
        if (i < size()) {
            swap(i, size());
            int parent = (i - 1) / 2;
            if (i > 0 && h[i].compareTo(h[parent]) < 0) {
                swap(i, parent);
                siftUp(parent);
            } else {
                int smallest;
                while ((smallest = i * 2 + 1) < size()) {
                    // The right child is taken only when it is strictly smaller.
                    if (smallest + 1 < size() && h[smallest + 1].compareTo(h[smallest]) < 0) {
                        smallest++;
                    }
                    // Stops once the node is no larger than its smaller child; equal keys do not
                    // move.
                    if (!(h[i].compareTo(h[smallest]) > 0)) {
                        break;
                    }
                    swap(i, smallest);
                    i = smallest;
                }
            }
        }
        // When i was the last slot no swap happens and that node is detached directly.
        HeapNode node = h[size()];
        node.setHeap(null);
        node.index = -1;
        h[size()] = null;
        return node;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            HeapNode[] h = heap;
            int parent = (i - 1) / 2;
            Comparable p = h[parent];
            HeapNode ch = h[i];
            // Ties end the climb, so equal nodes keep their order.
            if (p.compareTo(ch) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    public final void swap(int i, int j) {
        HeapNode[] h = heap;
        HeapNode jn = h[j];
        HeapNode in = h[i];
        h[i] = jn;
        h[j] = in;
        jn.index = i;
        in.index = j;
    }

    public static final long sizeOffset;

    static {
        try {
            sizeOffset = UnsafeHolder.UNSAFE.objectFieldOffset(HeapQueue.class.getDeclaredField("_size$volatile"));
        } catch (Throwable t) {
            // Any failure resolving the offset is rethrown unchecked from the static initializer.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
