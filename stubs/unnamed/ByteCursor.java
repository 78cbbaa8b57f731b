// Stand-in for okio.Buffer.UnsafeCursor (inlined Okio, renamed): exposes one segment of a Buffer at a time.
package unnamed;

import java.io.Closeable;

public final class ByteCursor implements Closeable {
    public Buffer buffer;
    public boolean readWrite;
    public long offset = -1L;
    public byte[] data;
    public int start = -1;
    public int end = -1;

    // Moves to the segment holding offset; returns the bytes readable from there in it, or -1 at the end.
    public final int seek(long newOffset) {
        Buffer attached = buffer;
        if (attached == null) {
            throw new IllegalStateException("not attached to a buffer");
        }
        if (newOffset < -1L || newOffset > attached.size) {
            throw new ArrayIndexOutOfBoundsException("offset=" + newOffset + " > size=" + attached.size);
        }
        if (newOffset == -1L || newOffset == attached.size) {
            offset = newOffset;
            data = null;
            start = -1;
            end = -1;
            return -1;
        }
        Segment current = attached.head;
        long segmentOffset = 0L;
        // Always walks from head; Okio may start from the current segment or the tail.
        while (newOffset >= segmentOffset + (current.limit - current.pos)) {
            segmentOffset += current.limit - current.pos;
            current = current.next;
        }
        if (readWrite && current.shared) {
            Segment copy = new Segment(current.data.clone(), current.pos, current.limit, false, true);
            if (attached.head == current) {
                attached.head = copy;
            }
            current.push(copy);
            copy.prev.pop();
            current = copy;
        }
        offset = newOffset;
        data = current.data;
        start = current.pos + (int) (newOffset - segmentOffset);
        end = current.limit;
        return end - start;
    }

    @Override
    public final void close() {
        buffer = null;
        offset = -1L;
        data = null;
        start = -1;
        end = -1;
    }
}
