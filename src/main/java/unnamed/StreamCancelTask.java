package unnamed;

import java.io.IOException;
import kotlin.Unit;

public final class StreamCancelTask implements Action {
    public final j00 connection;
    public final int streamId;
    public final j7 buffer;
    public final int byteCount;

    public StreamCancelTask(j00 connection, int streamId, j7 buffer, int byteCount, boolean inFinished) {
        this.connection = connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.byteCount = byteCount;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        j00 http2Connection = this.connection;
        int streamId = this.streamId;
        j7 buffer = this.buffer;
        int byteCount = this.byteCount;
        // The buffer call, the CANCEL through m0 and the removal from o0 run in that order.
        try {
            http2Connection.a0.getClass();
            buffer.x(byteCount);
            http2Connection.m0.o(streamId, fs.CANCEL);
            synchronized (http2Connection) {
                http2Connection.o0.remove(streamId);
            }
            return Unit.INSTANCE;
        } catch (IOException ignored) {
            // Failing to cancel the stream is not reported.
            return Unit.INSTANCE;
        }
    }
}
