// Stand-in for okhttp's RealCall.AsyncCall (inlined OkHttp): runs the call and reports to its callback.
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class AsyncCall implements Runnable {
    public final RealCall call;
    public final UpgradeCallback callback;

    public AsyncCall(RealCall call, UpgradeCallback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName("OkHttp " + call.redactedUrl());
        // Unlike OkHttp, which catches any Throwable and tells its dispatcher the call finished,
        // this catches only IOException and RuntimeException and tells no dispatcher.
        try {
            try {
                call.execute();
            } catch (IOException e) {
                callback.onFailure(call, e);
                return;
            } catch (RuntimeException e) {
                call.cancel();
                callback.onFailure(call, new IOException("canceled due to " + e, e));
                throw e;
            }
            callback.onResponse(call);
        } finally {
            thread.setName(oldName);
        }
    }

    // The dispatcher could not run this call.
    public final void rejected(RuntimeException e) {
        InterruptedIOException failure = new InterruptedIOException("executor rejected");
        failure.initCause(e);
        callback.onFailure(call, failure);
    }
}
