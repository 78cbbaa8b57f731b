/*
 * Reads one stream's incoming bytes from a local buffer, blocking on the StreamHost monitor until
 * data, an error or the end of the stream is available. The buffer, the closed flag and all waits
 * are guarded by synchronizing on the StreamHost, and close uses that same monitor to wake blocked
 * readers. Each read credits the host's read window and sends a window update to the connection
 * once enough bytes are unacknowledged.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;

public final class PipeSource implements Source {
    public final StreamHost stream;
    public final long streamId;
    /**
     * When true, an empty buffer ends the read with -1 at once and a stream error is not reported.
     */
    public boolean awaitingData;
    public boolean closed;
    public final Buffer unacknowledged = new Buffer();
    /**
     * Bytes received for the stream but not yet read.
     */
    public final Buffer buffer = new Buffer();

    public PipeSource(StreamHost stream, long streamId, boolean awaitingData) {
        this.stream = stream;
        this.streamId = streamId;
        this.awaitingData = awaitingData;
    }

    @Override // unnamed.Source
    public long read(long byteCount, Buffer sink) {
        try {
            boolean retry;
            IOException errorCode;
            long readBytes;
            do {
                StreamHost streamHost = this.stream;
                synchronized (streamHost) {
                    streamHost.connection.getClass();
                    ReadState readState = streamHost.input;
                    retry = true;
                    // The stream timeout is entered for the locked section when input is finished
                    // or closed, and exited again in the finally block.
                    boolean withTimeout = readState.finished || readState.closed;
                    if (withTimeout) {
                        streamHost.timeout.enter();
                    }
                    try {
                        if (streamHost.errorCode() != null && !this.awaitingData) {
                            errorCode = streamHost.pendingError;
                            if (errorCode == null) {
                                errorCode = new StreamResetException(Objects.requireNonNull(streamHost.errorCode()));
                            }
                        } else {
                            errorCode = null;
                        }
                        if (this.closed) {
                            throw new IOException("stream closed");
                        }
                        Buffer buf = this.buffer;
                        long available = buf.size;
                        // Buffered bytes are delivered before any error, at most byteCount and
                        // 8192 per call.
                        if (available > 0) {
                            readBytes = buf.read(Math.min(byteCount, Math.min(8192L, available)), sink);
                            WindowCounter.increment(streamHost.readWindow, readBytes, 0L, 2);
                            long toAcknowledge = streamHost.readWindow.getUnacknowledged();
                            // Example: with an initial window of 65,536, an update is sent once
                            // 32,768 or more read bytes are unacknowledged, and that amount is
                            // then recorded as acknowledged. No update is sent while an error is
                            // pending.
                            if (errorCode == null && toAcknowledge >= streamHost.connection.settings.initialWindowSize() / 2) {
                                streamHost.connection.sendWindowUpdate(streamHost.streamId, toAcknowledge);
                                WindowCounter.increment(streamHost.readWindow, 0L, toAcknowledge, 1);
                            }
                            retry = false;
                        } else if (!this.awaitingData && errorCode == null) {
                            try {
                                // wait releases the monitor until notified, for example by close,
                                // and retry stays true so the loop checks the state again; an
                                // interrupt restores the thread's flag and surfaces as
                                // InterruptedIOException.
                                streamHost.wait();
                                readBytes = -1L;
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                throw new InterruptedIOException();
                            }
                        } else {
                            readBytes = -1L;
                            retry = false;
                        }
                    } finally {
                        if (withTimeout) {
                            streamHost.timeout.exit();
                        }
                    }
                }
                this.stream.connection.flowControlListener.getClass();
            } while (retry);
            if (readBytes != -1L) {
                return readBytes;
            }
            if (errorCode != null) {
                throw errorCode;
            }
            return -1L;
        } catch (Throwable thrown) {
            // Every exception, checked or not, propagates unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public Timeout timeout() {
        return this.stream.timeout;
    }

    @Override
    public void close() {
        StreamHost streamHost = this.stream;
        long discarded;
        synchronized (streamHost) {
            this.closed = true;
            Buffer buf = this.buffer;
            discarded = buf.size;
            buf.skip(discarded);
            streamHost.notifyAll();
        }
        if (discarded > 0) {
            this.stream.connection.releaseWindow(discarded);
        }
        this.stream.finishStream();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
