// Stand-in for Futures.CallbackListener: once the future is done, hands its value or failure to the callback.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CallbackListener implements Runnable {
    public final int kind;
    public final Future future;
    public final FutureCallback callback;

    public CallbackListener(int kind, Future future, FutureCallback callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = FutureUtils.getDone(future);
        } catch (ExecutionException e) {
            // A causeless ExecutionException is passed itself, where CameraX's listener passes the
            // null cause.
            callback.onFailure(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }

    @Override
    public String toString() {
        return "CallbackListener," + callback;
    }
}
