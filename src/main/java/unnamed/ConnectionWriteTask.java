package unnamed;

import java.io.IOException;
import kotlin.Unit;

/**
 * Task that writes one frame for a stream with the given count.
 */
public final class ConnectionWriteTask implements Action {
    public final Http2Connection connection;
    public final int streamId;
    public final int count;

    public ConnectionWriteTask(Http2Connection connection, int streamId, int count) {
        this.connection = connection;
        this.streamId = streamId;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        // An IOException is not rethrown; it fails the whole connection with PROTOCOL_ERROR as
        // both error codes, and the task still returns Unit.INSTANCE.
        try {
            connection.writer.windowUpdate(streamId, count, true);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            connection.fail(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
