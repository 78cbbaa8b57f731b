package unnamed;

import java.io.IOException;
import kotlin.Unit;

/**
 * Task that writes one frame for a stream with the given count.
 */
public final class ConnectionWriteTask implements Action {
    public final j00 connection;
    public final int streamId;
    public final int count;

    public ConnectionWriteTask(j00 connection, int streamId, int count) {
        this.connection = connection;
        this.streamId = streamId;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        j00 connection = this.connection;
        int streamId = this.streamId;
        int count = this.count;
        // An IOException is not rethrown; it fails the whole connection with PROTOCOL_ERROR as
        // both error codes, and the task still returns Unit.INSTANCE.
        try {
            connection.writer.writeFrame(streamId, count, true);
        } catch (IOException e) {
            fs errorCode = fs.PROTOCOL_ERROR;
            connection.fail(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
