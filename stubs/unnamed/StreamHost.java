// Stand-in for okhttp3.internal.http2.Http2Stream (inlined OkHttp, renamed) as its PipeSource reads it.
package unnamed;

import java.io.IOException;

public final class StreamHost {
    public final int streamId;
    public final Http2Connection connection;
    public final ReadState input;
    public final WindowCounter readWindow;
    public final SocketTimeout timeout;
    public IOException pendingError;
    private ErrorCode errorCode;

    public StreamHost(int streamId, Http2Connection connection, boolean inFinished) {
        this.streamId = streamId;
        this.connection = connection;
        this.input = new ReadState(inFinished);
        this.readWindow = new WindowCounter(streamId);
        this.timeout = new SocketTimeout(null) {
            @Override
            protected void timedOut() {
                closeLater(ErrorCode.CANCEL);
            }
        };
    }

    public final synchronized ErrorCode errorCode() {
        return errorCode;
    }

    public final void closeLater(ErrorCode code) {
        synchronized (this) {
            if (errorCode != null) {
                return;
            }
            errorCode = code;
            notifyAll();
        }
        // OkHttp's closeLater queues the RST_STREAM for a writer task; this stub writes it at once
        // on the calling thread.
        try {
            connection.writer.rstStream(streamId, code);
        } catch (IOException e) {
            connection.fail(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
        }
    }

    // Called when the reader closed: a stream the peer still sends on is canceled.
    public final void finishStream() {
        boolean cancel;
        synchronized (this) {
            input.closed = true;
            cancel = !input.finished && errorCode == null;
        }
        if (cancel) {
            closeLater(ErrorCode.CANCEL);
        }
    }
}
