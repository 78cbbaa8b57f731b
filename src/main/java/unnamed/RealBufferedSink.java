/*
 * Wraps a Sink with an in-memory Buffer: writes land in the buffer first, and only whole segments
 * are passed on to the sink, while flush and close pass everything. After close, every write,
 * flush and emitCompleteSegments call goes to StateChecks.illegalState("closed"), and a second
 * close returns at once. close writes the remaining bytes, then closes the sink even if that write
 * failed, and rethrows the first failure.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {
    public final Sink sink;
    public final Buffer buffer;
    public boolean closed;

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
        this.buffer = new Buffer();
    }

    /**
     * Sends everything except a partly filled tail that can still take more bytes. For example,
     * with 10000 bytes in a full 8192-byte head and a tail holding 1808, 8192 bytes go to the sink
     * and 1808 stay. If the tail is full (limit 8192), all bytes go.
     */
    public final BufferedSink emitCompleteSegments() {
        if (!this.closed) {
            long byteCount = this.buffer.size;
            if (byteCount == 0) {
                byteCount = 0;
            } else {
                Segment tail = this.buffer.head.prev;
                // A partly filled tail segment that is still writable stays in the buffer
                if (tail.limit < 8192 && tail.owner) {
                    byteCount -= tail.limit - tail.pos;
                }
            }
            if (byteCount > 0) {
                this.sink.write(byteCount, this.buffer);
            }
            return this;
        }
        StateChecks.illegalState("closed");
        return null;
    }

    @Override
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Holds the first failure; a later one from sink.close is dropped in favour of it.
        Throwable thrown = null;
        try {
            Buffer buffer = this.buffer;
            long byteCount = buffer.size;
            if (byteCount > 0) {
                this.sink.write(byteCount, buffer);
            }
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            this.sink.close();
        } catch (Throwable e) {
            if (thrown == null) {
                thrown = e;
            }
        }
        // Set even when a failure is about to be rethrown, so a retried close does not write or
        // close the sink twice.
        this.closed = true;
        if (thrown != null) {
            throw sneakyThrow(thrown);
        }
    }

    public final BufferedSink writeByte(int i) {
        if (!this.closed) {
            this.buffer.writeByte(i);
            emitCompleteSegments();
            return this;
        }
        StateChecks.illegalState("closed");
        return null;
    }

    public final BufferedSink writeInt(int i) {
        if (!this.closed) {
            this.buffer.writeInt(i);
            emitCompleteSegments();
            return this;
        }
        StateChecks.illegalState("closed");
        return null;
    }

    @Override
    public final BufferedSink writeUtf8(String string) {
        if (!this.closed) {
            this.buffer.writeUtf8(string);
            emitCompleteSegments();
            return this;
        }
        StateChecks.illegalState("closed");
        return null;
    }

    /**
     * Unlike emitCompleteSegments, this sends the partial tail segment too, and then flushes the
     * sink itself.
     */
    @Override
    public final void flush() {
        if (!this.closed) {
            Buffer buffer = this.buffer;
            long byteCount = buffer.size;
            if (byteCount > 0) {
                this.sink.write(byteCount, buffer);
            }
            this.sink.flush();
            return;
        }
        StateChecks.illegalState("closed");
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final void write(long byteCount, Buffer source) {
        if (!this.closed) {
            // Moves byteCount bytes from source into this buffer, then passes on any whole
            // segments.
            this.buffer.write(byteCount, source);
            emitCompleteSegments();
            return;
        }
        StateChecks.illegalState("closed");
    }

    @Override
    public final int write(ByteBuffer source) {
        if (!this.closed) {
            // The returned count is the number of bytes the buffer took from source.
            int write = this.buffer.write(source);
            emitCompleteSegments();
            return write;
        }
        StateChecks.illegalState("closed");
        return 0;
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
