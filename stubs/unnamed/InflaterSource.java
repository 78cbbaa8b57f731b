// Stand-in for okio.InflaterSource (inlined Okio): inflates what it reads from a buffered source.
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements CheckedSource {
    public final RealBufferedSource source;
    public final Inflater inflater;
    private int bufferBytesHeldByInflater;
    private boolean closed;

    public InflaterSource(RealBufferedSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public final long read(long byteCount, Buffer sink) throws IOException {
        while (true) {
            long inflated = readOrInflate(byteCount, sink);
            if (inflated > 0L) {
                return inflated;
            }
            if (inflater.finished() || inflater.needsDictionary()) {
                return -1L;
            }
            if (source.exhausted()) {
                throw new EOFException("source exhausted prematurely");
            }
        }
    }

    private long readOrInflate(long byteCount, Buffer sink) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // okio rejects a negative byteCount with IllegalArgumentException; here it reaches the
        // array allocation and throws NegativeArraySizeException.
        if (byteCount == 0L) {
            return 0L;
        }
        try {
            refill();
            byte[] out = new byte[(int) Math.min(byteCount, 8192)];
            int count = inflater.inflate(out, 0, out.length);
            releaseBytesAfterInflate();
            if (count > 0) {
                sink.write(out, 0, count);
                return count;
            }
            return 0L;
        } catch (DataFormatException e) {
            throw new IOException(e);
        }
    }

    private void refill() throws IOException {
        if (!inflater.needsInput()) {
            return;
        }
        if (source.exhausted()) {
            return;
        }
        Segment head = source.buffer.head;
        bufferBytesHeldByInflater = head.limit - head.pos;
        inflater.setInput(head.data, head.pos, bufferBytesHeldByInflater);
    }

    private void releaseBytesAfterInflate() throws EOFException {
        if (bufferBytesHeldByInflater == 0) {
            return;
        }
        int toRelease = bufferBytesHeldByInflater - inflater.getRemaining();
        bufferBytesHeldByInflater -= toRelease;
        source.buffer.skip(toRelease);
    }

    @Override
    public final Timeout timeout() {
        return source.timeout();
    }

    @Override
    public final void close() throws IOException {
        if (closed) {
            return;
        }
        inflater.end();
        closed = true;
        source.close();
    }
}
