/*
 * Exposes a connection socket's OutputStream as a Sink whose write, flush and close are each
 * bracketed by timeout enter and exit. When exit reports that the timeout fired, an IOException is
 * replaced by newTimeoutException, and so is a call that otherwise returned normally. close
 * coordinates through the connection's shared AtomicInteger, so the output side is marked shut
 * only once and the socket closes once both sides are marked. Every method exits through rethrow,
 * so checked IOExceptions pass through signatures that do not declare them.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSink implements Sink {
    public final HttpRequest connection;
    public final OutputStream outputStream;
    public final SocketTimeout timeout;

    public SocketSink(HttpRequest connection) throws IOException {
        this.connection = connection;
        Socket socket = (Socket) connection.socket;
        outputStream = socket.getOutputStream();
        timeout = new SocketTimeout(socket);
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public void close() {
        try {
            this.timeout.enter();
            alreadyShutDown: {
                nothingToShutDown: {
                    try {
                        try {
                            AtomicInteger atomicInteger = (AtomicInteger) connection.state;
                            Socket socket = (Socket) connection.socket;
                            // getClass() throws NullPointerException if the state is missing,
                            // before any socket work happens.
                            atomicInteger.getClass();
                            // Bit 1 marks the output side as shut; once both sides are shut (3) the socket is closed.
                            while (true) {
                                int atomicState = atomicInteger.get();
                                int newState;
                                // Bit 1 already set means an earlier close got there first;
                                // newState 0 sends control to the plain exit without touching the
                                // socket.
                                if ((atomicState & 1) != 0) {
                                    newState = 0;
                                } else {
                                    newState = atomicState | 1;
                                    // A failed CAS means the state changed concurrently, so the
                                    // loop re-reads it. Example: state 2 becomes 3 and the socket
                                    // is closed outright, while state 0 becomes 1 and only the
                                    // output is shut.
                                    if (!atomicInteger.compareAndSet(atomicState, newState)) {
                                        continue;
                                    }
                                }
                                if (newState != 0) {
                                    if (newState != 3) {
                                        // If the socket is already closed or its output already
                                        // shut, nothing is flushed and the timeout's exit result
                                        // is not checked.
                                        if (!socket.isClosed() && !socket.isOutputShutdown()) {
                                            outputStream.flush();
                                            try {
                                                socket.shutdownOutput();
                                                break;
                                            } catch (UnsupportedOperationException e) {
                                                outputStream.close();
                                                break;
                                            }
                                        }
                                        break nothingToShutDown;
                                    }
                                    socket.close();
                                    break;
                                }
                                break alreadyShutDown;
                            }
                        } catch (IOException e) {
                            throw this.timeout.exit() ? this.timeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        this.timeout.exit();
                        throw e;
                    }
                    // On the normal path, a timeout that fired during the blocking calls is still
                    // reported even though they succeeded.
                    if (this.timeout.exit()) {
                        throw this.timeout.newTimeoutException(null);
                    }
                    return;
                }
                this.timeout.exit();
                return;
            }
            this.timeout.exit();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void flush() {
        try {
            this.timeout.enter();
            try {
                try {
                    outputStream.flush();
                } catch (IOException e) {
                    throw this.timeout.exit() ? this.timeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                this.timeout.exit();
                throw e;
            }
            if (this.timeout.exit()) {
                throw this.timeout.newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        return "sink(" + connection.socket + ")";
    }

    @Override
    public void write(long byteCount, Buffer source) {
        try {
            // Checks byteCount against source.size, from offset 0, before any bytes are consumed.
            MiscUtils.checkOffsetAndCount(source.size, 0L, byteCount);
            while (byteCount > 0) {
                // The deadline is checked before every chunk, so a long write can stop between
                // segments.
                this.timeout.throwIfReached();
                Segment head = source.head;
                Objects.requireNonNull(head);
                // Only the head segment's readable bytes are sent per pass. Example: 10000 bytes
                // with a head at pos 0 and limit 8192 send 8192 first, then 1808 from the next
                // segment. The int cast holds because the minimum never exceeds the segment's int
                // range.
                int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                this.timeout.enter();
                try {
                    try {
                        outputStream.write(head.data, head.pos, toCopy);
                    } catch (IOException e) {
                        throw this.timeout.exit() ? this.timeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    this.timeout.exit();
                    throw e;
                }
                if (this.timeout.exit()) {
                    throw this.timeout.newTimeoutException(null);
                }
                // Buffer bookkeeping changes only after the write succeeds, so a failed write
                // leaves source as it was.
                head.pos += toCopy;
                byteCount -= toCopy;
                source.size -= toCopy;
                // An emptied head is unlinked and handed to SegmentPool, and the following segment
                // becomes the new head.
                if (head.pos == head.limit) {
                    source.head = head.pop();
                    SegmentPool.recycle(head);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws x unchanged; the erased type parameter lets checked exceptions leave methods that do
     * not declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
