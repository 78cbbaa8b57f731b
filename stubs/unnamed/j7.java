// Stand-in for okio.Buffer (inlined Okio, renamed j7): segments in a circular list; R = size, Q = head.
package unnamed;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

import okio.ByteString;

public final class j7 implements ek0 {
    public gh0 Q;
    public long R;

    private gh0 writableSegment(int minimumCapacity) {
        if (Q == null) {
            gh0 result = ih0.b();
            Q = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        gh0 tail = Q.prev;
        if (tail.c + minimumCapacity > gh0.SIZE || !tail.owner) {
            tail = tail.push(ih0.b());
        }
        return tail;
    }

    private void releaseHead(gh0 segment) {
        if (segment.b == segment.c) {
            Q = segment.a();
            ih0.a(segment);
        }
    }

    public final boolean exhausted() {
        return R == 0L;
    }

    public final void clear() {
        try {
            x(R);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }

    public final byte readByte() throws EOFException {
        if (R == 0L) {
            throw new EOFException();
        }
        gh0 segment = Q;
        byte b = segment.a[segment.b++];
        R -= 1L;
        releaseHead(segment);
        return b;
    }

    public final long indexOf(byte b) {
        gh0 segment = Q;
        long offset = 0L;
        if (segment == null) {
            return -1L;
        }
        do {
            for (int i = segment.b; i < segment.c; i++) {
                if (segment.a[i] == b) {
                    return offset + i - segment.b;
                }
            }
            offset += segment.c - segment.b;
            segment = segment.next;
        } while (segment != Q);
        return -1L;
    }

    // readShort
    public final short t() throws EOFException {
        if (R < 2L) {
            throw new EOFException();
        }
        int high = readByte() & 0xff;
        int low = readByte() & 0xff;
        return (short) (high << 8 | low);
    }

    // readInt
    public final int s() throws EOFException {
        if (R < 4L) {
            throw new EOFException();
        }
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | (readByte() & 0xff);
        }
        return value;
    }

    public final int read(byte[] sink, int offset, int byteCount) {
        gh0 segment = Q;
        if (segment == null) {
            return -1;
        }
        int toCopy = Math.min(byteCount, segment.c - segment.b);
        System.arraycopy(segment.a, segment.b, sink, offset, toCopy);
        segment.b += toCopy;
        R -= toCopy;
        releaseHead(segment);
        return toCopy;
    }

    // readFully(byte[])
    public final void o(byte[] sink) throws EOFException {
        int offset = 0;
        while (offset < sink.length) {
            int read = read(sink, offset, sink.length - offset);
            if (read == -1) {
                throw new EOFException();
            }
            offset += read;
        }
    }

    public final byte[] readByteArray(long byteCount) throws EOFException {
        if (byteCount < 0L || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        if (R < byteCount) {
            throw new EOFException();
        }
        byte[] result = new byte[(int) byteCount];
        o(result);
        return result;
    }

    // readByteString(byteCount)
    public final ByteString m(long byteCount) throws EOFException {
        return ByteString.of(readByteArray(byteCount));
    }

    // readUtf8()
    public final String w() {
        try {
            return new String(readByteArray(R), StandardCharsets.UTF_8);
        } catch (EOFException e) {
            throw new AssertionError(e);
        }
    }

    public final String readUtf8(long byteCount) throws EOFException {
        return new String(readByteArray(byteCount), StandardCharsets.UTF_8);
    }

    // skip(byteCount)
    public final void x(long byteCount) throws EOFException {
        while (byteCount > 0L) {
            gh0 head = Q;
            if (head == null) {
                throw new EOFException();
            }
            int toSkip = (int) Math.min(byteCount, head.c - head.b);
            R -= toSkip;
            byteCount -= toSkip;
            head.b += toSkip;
            releaseHead(head);
        }
    }

    public final j7 write(byte[] source, int offset, int byteCount) {
        int end = offset + byteCount;
        while (offset < end) {
            gh0 tail = writableSegment(1);
            int toCopy = Math.min(end - offset, gh0.SIZE - tail.c);
            System.arraycopy(source, offset, tail.a, tail.c, toCopy);
            offset += toCopy;
            tail.c += toCopy;
        }
        R += byteCount;
        return this;
    }

    public final j7 writeByte(int b) {
        gh0 tail = writableSegment(1);
        tail.a[tail.c++] = (byte) b;
        R += 1L;
        return this;
    }

    public final j7 writeShort(int s) {
        writeByte(s >>> 8 & 0xff);
        return writeByte(s & 0xff);
    }

    // writeInt
    public final j7 I(int i) {
        writeByte(i >>> 24 & 0xff);
        writeByte(i >>> 16 & 0xff);
        writeByte(i >>> 8 & 0xff);
        return writeByte(i & 0xff);
    }

    public final j7 writeUtf8(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    // Moves byteCount bytes from the head of source to the tail of this buffer.
    public final void write(j7 source, long byteCount) {
        if (source == this) {
            throw new IllegalArgumentException("source == this");
        }
        if (byteCount < 0L || byteCount > source.R) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        while (byteCount > 0L) {
            gh0 head = source.Q;
            int available = head.c - head.b;
            if (byteCount >= available) {
                source.Q = head.a();
                if (Q == null) {
                    Q = head;
                    head.prev = head;
                    head.next = head;
                } else {
                    Q.prev.push(head);
                }
                source.R -= available;
                R += available;
                byteCount -= available;
            } else {
                int toCopy = (int) byteCount;
                write(head.a, head.b, toCopy);
                head.b += toCopy;
                source.R -= toCopy;
                byteCount = 0L;
            }
        }
    }

    // writeAll(source)
    public final long D(ek0 source) throws java.io.IOException {
        long total = 0L;
        while (true) {
            long read = source.b(gh0.SIZE, this);
            if (read == -1L) {
                return total;
            }
            total += read;
        }
    }

    // read(sink, byteCount) as a Source
    @Override
    public final long b(long byteCount, j7 sink) {
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (R == 0L) {
            return -1L;
        }
        long count = Math.min(byteCount, R);
        sink.write(this, count);
        return count;
    }

    @Override
    public final Timeout c() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {
    }

    @Override
    public final String toString() {
        return "[size=" + R + "]";
    }
}
