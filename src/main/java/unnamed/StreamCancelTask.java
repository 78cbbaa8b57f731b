package unnamed;

import java.io.IOException;
import kotlin.Unit;

public final class StreamCancelTask implements Action {
    public final Http2Connection connection;
    public final int streamId;
    public final Buffer buffer;
    public final int byteCount;

    public StreamCancelTask(Http2Connection connection, int streamId, Buffer buffer, int byteCount, boolean inFinished) {
        this.connection = connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.byteCount = byteCount;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        // The buffer skip, the CANCEL through the writer and the removal from currentPushRequests run in that order.
        try {
            http2Connection.pushObserver.getClass();
            buffer.skip(byteCount);
            http2Connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            synchronized (http2Connection) {
                http2Connection.currentPushRequests.remove(streamId);
            }
            return Unit.INSTANCE;
        } catch (IOException ignored) {
            // Failing to cancel the stream is not reported.
            return Unit.INSTANCE;
        }
    }
}
