// Stand-in for okio.RealBufferedSource (inlined Okio): R = buffer, Q = upstream source.
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class RealBufferedSource implements ek0 {
    public final ek0 Q;
    public final j7 R;
    public boolean closed;

    public RealBufferedSource(ek0 source) {
        this.Q = source;
        this.R = new j7();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private long fill() {
        try {
            return Q.b(gh0.SIZE, R);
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
        return R.exhausted() && fill() == -1L;
    }

    public final boolean request(long byteCount) {
        checkOpen();
        while (R.R < byteCount) {
            if (fill() == -1L) {
                return false;
            }
        }
        return true;
    }

    // require(byteCount)
    public final void v(long byteCount) throws EOFException {
        if (!request(byteCount)) {
            throw new EOFException();
        }
    }

    // readByte
    public final byte h() throws EOFException {
        v(1L);
        return R.readByte();
    }

    // readShort
    public final short p() throws EOFException {
        v(2L);
        return R.t();
    }

    // readFully(sink, byteCount)
    public final void k(long byteCount, j7 sink) throws EOFException {
        try {
            v(byteCount);
        } catch (EOFException e) {
            sink.write(R, R.R);
            throw e;
        }
        sink.write(R, byteCount);
    }

    // Reads one line ending in "\n" (an optional "\r" before it is dropped).
    public final String readLine(long limit) throws EOFException {
        long scanned = 0L;
        while (true) {
            long index = R.indexOf((byte) '\n');
            if (index != -1L) {
                String line = R.readUtf8(index);
                R.readByte();
                return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
            }
            if (R.R > limit) {
                throw new EOFException("line longer than " + limit);
            }
            scanned = R.R;
            if (fill() == -1L) {
                throw new EOFException("\\n not found: size=" + scanned);
            }
        }
    }

    @Override
    public final long b(long byteCount, j7 sink) throws IOException {
        checkOpen();
        if (R.R == 0L) {
            long read = Q.b(gh0.SIZE, R);
            if (read == -1L) {
                return -1L;
            }
        }
        return R.b(Math.min(byteCount, R.R), sink);
    }

    @Override
    public final Timeout c() {
        return Q.c();
    }

    @Override
    public final void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        Q.close();
        R.clear();
    }

    @Override
    public final String toString() {
        return "buffer(" + Q + ")";
    }
}
