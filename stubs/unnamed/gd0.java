// Stand-in for okhttp's RealCall.AsyncCall (inlined OkHttp, renamed gd0): runs the call and reports to its callback.
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class gd0 implements Runnable {
    public final jd0 call;
    public final tk callback;

    public gd0(jd0 call, tk callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName("OkHttp " + call.redactedUrl());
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
