/*
 * Handle on an outgoing request that can be cancelled or have its connection reset, and that is
 * told of I/O failures.
 */
package unnamed;

import java.io.IOException;

/**
 * onFailure reports an IOException together with the call it arose on.
 */
public interface Carrier {
    OutgoingRequest getRequest();

    void cancel();

    void resetConnection();

    void onFailure(Call call, IOException exception);
}
