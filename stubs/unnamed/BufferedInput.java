// Stand-in for okio.RealBufferedSource over a Source (inlined Okio, renamed), as the HTTP/2 readers use it.
package unnamed;

import java.io.EOFException;

public final class BufferedInput implements Source {
    public final Source upstream;
    public final Buffer buffer = new Buffer();
    public boolean closed;

    public BufferedInput(Source upstream) {
        this.upstream = upstream;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A negative byteCount is not rejected here, unlike Okio, which throws
     * IllegalArgumentException.
     */
    public final boolean request(long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        while (buffer.size < byteCount) {
            if (upstream.read(8192L, buffer) == -1L) {
                return false;
            }
        }
        return true;
    }

    public final void require(long byteCount) {
        if (!request(byteCount)) {
            throw sneakyThrow(new EOFException());
        }
    }

    public final byte readByte() {
        require(1L);
        return buffer.readByte();
    }

    public final int readInt() {
        require(4L);
        return buffer.readInt();
    }

    /**
     * Never checks closed, unlike Okio's skip, which throws IllegalStateException once closed.
     */
    public final void skip(long byteCount) {
        while (byteCount > 0L) {
            if (buffer.size == 0L && upstream.read(8192L, buffer) == -1L) {
                throw sneakyThrow(new EOFException());
            }
            long toSkip = Math.min(byteCount, buffer.size);
            buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    @Override
    public final long read(long byteCount, Buffer sink) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (buffer.size == 0L && upstream.read(8192L, buffer) == -1L) {
            return -1L;
        }
        return buffer.read(Math.min(byteCount, buffer.size), sink);
    }

    @Override
    public final Timeout timeout() {
        return upstream.timeout();
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        closed = true;
        upstream.close();
        buffer.skip(buffer.size);
    }
}
