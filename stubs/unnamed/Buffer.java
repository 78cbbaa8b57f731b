// Stand-in for okio.Buffer (inlined Okio): bytes in a circular list of Segments from head; size counts them.
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import okio.ByteString;

public final class Buffer implements Source, Sink, CheckedSource {
    public Segment head;
    public long size;

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final Segment writableSegment(int minimumCapacity) {
        if (head == null) {
            Segment result = SegmentPool.take();
            head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        Segment tail = head.prev;
        if (tail.limit + minimumCapacity > 8192 || !tail.owner) {
            Segment added = SegmentPool.take();
            tail.push(added);
            tail = added;
        }
        return tail;
    }

    private void releaseIfEmpty(Segment segment) {
        if (segment.pos == segment.limit) {
            head = segment.pop();
            SegmentPool.recycle(segment);
        }
    }

    public final Buffer write(byte[] source, int offset, int byteCount) {
        // Okio first checks offset and byteCount against the array and throws
        // ArrayIndexOutOfBoundsException; here there is no such check, so a negative byteCount
        // copies nothing but still lowers size.
        int end = offset + byteCount;
        while (offset < end) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(end - offset, 8192 - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public final Buffer writeByte(int b) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size += 1L;
        return this;
    }

    public final Buffer writeInt(int i) {
        writeByte(i >>> 24 & 0xff);
        writeByte(i >>> 16 & 0xff);
        writeByte(i >>> 8 & 0xff);
        return writeByte(i & 0xff);
    }

    public final Buffer writeUtf8(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    public final int write(ByteBuffer source) {
        int byteCount = source.remaining();
        int remaining = byteCount;
        while (remaining > 0) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(remaining, 8192 - tail.limit);
            source.get(tail.data, tail.limit, toCopy);
            remaining -= toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return byteCount;
    }

    // Moves byteCount bytes from the head of source to the tail of this buffer.
    @Override
    public final void write(long byteCount, Buffer source) {
        if (source == this) {
            throw new IllegalArgumentException("source == this");
        }
        // Okio checks this range with ArrayIndexOutOfBoundsException rather than
        // IllegalArgumentException; the "source == this" check matches.
        if (byteCount < 0L || byteCount > source.size) {
            throw new IllegalArgumentException("byteCount: " + byteCount + " size: " + source.size);
        }
        while (byteCount > 0L) {
            Segment segment = source.head;
            int available = segment.limit - segment.pos;
            if (byteCount >= available) {
                source.head = segment.pop();
                if (head == null) {
                    head = segment;
                    segment.prev = segment;
                    segment.next = segment;
                } else {
                    head.prev.push(segment);
                }
                source.size -= available;
                size += available;
                byteCount -= available;
            } else {
                int toCopy = (int) byteCount;
                // Okio splits or shares the partly read head segment instead of copying its bytes;
                // the bytes that arrive are the same.
                write(segment.data, segment.pos, toCopy);
                segment.pos += toCopy;
                source.size -= toCopy;
                byteCount = 0L;
            }
        }
    }

    @Override
    public final long read(long byteCount, Buffer sink) {
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (size == 0L) {
            return -1L;
        }
        long count = Math.min(byteCount, size);
        sink.write(count, this);
        return count;
    }

    public final boolean exhausted() {
        return size == 0L;
    }

    public final void clear() {
        skip(size);
    }

    public final long indexOf(byte b) {
        Segment segment = head;
        long offset = 0L;
        if (segment == null) {
            return -1L;
        }
        do {
            for (int i = segment.pos; i < segment.limit; i++) {
                if (segment.data[i] == b) {
                    return offset + i - segment.pos;
                }
            }
            offset += segment.limit - segment.pos;
            segment = segment.next;
        } while (segment != head);
        return -1L;
    }

    public final short readShort() {
        if (size < 2L) {
            throw sneakyThrow(new EOFException());
        }
        int high = readByte() & 0xff;
        int low = readByte() & 0xff;
        return (short) (high << 8 | low);
    }

    public final int read(byte[] sink, int offset, int byteCount) {
        Segment segment = head;
        if (segment == null) {
            return -1;
        }
        int toCopy = Math.min(byteCount, segment.limit - segment.pos);
        System.arraycopy(segment.data, segment.pos, sink, offset, toCopy);
        segment.pos += toCopy;
        size -= toCopy;
        releaseIfEmpty(segment);
        return toCopy;
    }

    public final void readFully(byte[] sink) {
        int offset = 0;
        while (offset < sink.length) {
            int read = read(sink, offset, sink.length - offset);
            if (read == -1) {
                throw sneakyThrow(new EOFException());
            }
            offset += read;
        }
    }

    public final byte[] readByteArray(long byteCount) {
        if (byteCount < 0L || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        if (size < byteCount) {
            throw sneakyThrow(new EOFException());
        }
        byte[] result = new byte[(int) byteCount];
        readFully(result);
        return result;
    }

    public final ByteString readByteString(long byteCount) {
        return ByteString.of(readByteArray(byteCount));
    }

    public final String readUtf8() {
        return new String(readByteArray(size), StandardCharsets.UTF_8);
    }

    public final String readUtf8(long byteCount) {
        return new String(readByteArray(byteCount), StandardCharsets.UTF_8);
    }

    public final Buffer writeShort(int s) {
        writeByte(s >>> 8 & 0xff);
        return writeByte(s & 0xff);
    }

    public final long writeAll(CheckedSource source) throws IOException {
        long total = 0L;
        while (true) {
            long read = source.read(8192, this);
            if (read == -1L) {
                return total;
            }
            total += read;
        }
    }

    public final byte readByte() {
        if (size == 0L) {
            throw sneakyThrow(new EOFException());
        }
        Segment segment = head;
        byte b = segment.data[segment.pos++];
        size -= 1L;
        releaseIfEmpty(segment);
        return b;
    }

    public final int readInt() {
        if (size < 4L) {
            throw sneakyThrow(new EOFException());
        }
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | (readByte() & 0xff);
        }
        return value;
    }

    public final void skip(long byteCount) {
        while (byteCount > 0L) {
            Segment segment = head;
            if (segment == null) {
                throw sneakyThrow(new EOFException());
            }
            int toSkip = (int) Math.min(byteCount, segment.limit - segment.pos);
            size -= toSkip;
            byteCount -= toSkip;
            segment.pos += toSkip;
            releaseIfEmpty(segment);
        }
    }

    @Override
    public final void flush() {
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {
    }

    @Override
    public final String toString() {
        // Okio prints the content as text or hex and shows "[size=0]" only for an empty buffer;
        // this stub always shows just the size.
        return "[size=" + size + "]";
    }
}
