package unnamed;

import java.io.IOException;

/**
 * onFailure reports an IOException together with the connection it arose on.
 */
public interface RequestCall {
    OutgoingRequest getRequest();

    void cancel();

    void resetConnection();

    void onFailure(ConnectionHandle connection, IOException exception);
}
