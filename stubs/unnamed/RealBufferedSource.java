// Stand-in for okio.RealBufferedSource (inlined Okio): buffer holds what was read ahead from upstream.
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class RealBufferedSource implements CheckedSource {
    public final CheckedSource upstream;
    public final Buffer buffer;
    public boolean closed;

    public RealBufferedSource(CheckedSource source) {
        this.upstream = source;
        this.buffer = new Buffer();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private long fill() {
        try {
            return upstream.read(8192, buffer);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("closed");
        }
    }

    public final boolean exhausted() {
        checkOpen();
        return buffer.exhausted() && fill() == -1L;
    }

    public final boolean request(long byteCount) {
        checkOpen();
        while (buffer.size < byteCount) {
            if (fill() == -1L) {
                return false;
            }
        }
        return true;
    }

    public final void require(long byteCount) throws EOFException {
        if (!request(byteCount)) {
            throw new EOFException();
        }
    }

    public final byte readByte() throws EOFException {
        require(1L);
        return buffer.readByte();
    }

    public final short readShort() throws EOFException {
        require(2L);
        return buffer.readShort();
    }

    public final void readFully(long byteCount, Buffer sink) throws EOFException {
        try {
            require(byteCount);
        } catch (EOFException e) {
            sink.write(buffer.size, buffer);
            throw e;
        }
        sink.write(byteCount, buffer);
    }

    // Reads one line ending in "\n" (an optional "\r" before it is dropped).
    public final String readLine(long limit) throws EOFException {
        long scanned = 0L;
        while (true) {
            long index = buffer.indexOf((byte) '\n');
            if (index != -1L) {
                String line = buffer.readUtf8(index);
                buffer.readByte();
                return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
            }
            // Okio's readUtf8LineStrict also fails when the newline is already buffered but lies
            // past limit bytes; here the limit is checked only while no newline is buffered, so
            // that longer line is returned.
            if (buffer.size > limit) {
                throw new EOFException("line longer than " + limit);
            }
            scanned = buffer.size;
            if (fill() == -1L) {
                throw new EOFException("\\n not found: size=" + scanned);
            }
        }
    }

    @Override
    public final long read(long byteCount, Buffer sink) throws IOException {
        checkOpen();
        // With byteCount 0 and an empty buffer this still reads upstream, where Okio returns 0 at
        // once; Okio also rejects a negative byteCount.
        if (buffer.size == 0L) {
            long read = upstream.read(8192, buffer);
            if (read == -1L) {
                return -1L;
            }
        }
        return buffer.read(Math.min(byteCount, buffer.size), sink);
    }

    @Override
    public final Timeout timeout() {
        return upstream.timeout();
    }

    @Override
    public final void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        upstream.close();
        buffer.clear();
    }

    @Override
    public final String toString() {
        return "buffer(" + upstream + ")";
    }
}
