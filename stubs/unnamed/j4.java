// Stand-in for three merged OkHttp pieces (inlined OkHttp, renamed j4), picked by kind:
// kind 8 = Request.Builder (R method, T url, U header list), kind 0 = Dispatcher (runs async calls),
// kind 1 = a signed request (R method, S path, U header map, f() body).
package unnamed;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class j4 {
    public final int kind;
    public Object R;
    public Object S;
    public Object T;
    public Object U;
    private byte[] body;
    private ExecutorService executorService;
    private final ArrayDeque<AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    public j4(int kind) {
        this.kind = kind;
        if (kind == 8) {
            this.R = "GET";
            this.U = new KeyValueList(0);
        }
    }

    public j4(String method, String path, Map headers, byte[] body) {
        this.kind = 1;
        this.R = method;
        this.S = path;
        this.U = headers;
        this.body = body;
    }

    // The body of a signed request.
    public final byte[] f() {
        return body == null ? Util.EMPTY_BYTE_ARRAY : body;
    }

    // Request.Builder.header(name, value): replaces any value of that name.
    public final j4 j(String name, String value) {
        ChannelHelpersKt.checkHeaderName(name);
        ChannelHelpersKt.checkHeaderValue(value, name);
        KeyValueList headers = (KeyValueList) U;
        headers.removeByKey(name);
        ChannelHelpersKt.addHeader(headers, name, value);
        return this;
    }

    // Dispatcher.enqueue; the int is the default-argument mask.
    public static void l(j4 dispatcher, AsyncCall call, Object unused, int mask) {
        dispatcher.enqueue(call);
    }

    private synchronized ExecutorService executorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "OkHttp Dispatcher");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executorService;
    }

    private void enqueue(AsyncCall call) {
        synchronized (this) {
            runningAsyncCalls.add(call);
        }
        try {
            executorService().execute(() -> {
                try {
                    call.run();
                } finally {
                    finished(call);
                }
            });
        } catch (RuntimeException e) {
            finished(call);
            call.rejected(e);
        }
    }

    private synchronized void finished(AsyncCall call) {
        runningAsyncCalls.remove(call);
    }
}
