// Stand-in for okhttp3.internal.http2.Http2Connection (inlined OkHttp): its writer,
// push observer, pushed streams awaiting an answer, settings and the connection-level read window.
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Http2Connection {
    // okhttp3.internal.http2.Settings, as far as a stream reads it.
    public static final class Settings {
        public static final int INITIAL_WINDOW_SIZE = 7;
        private final int[] values = new int[10];
        private int set;

        /**
         * okhttp3 drops ids outside the array; here they throw ArrayIndexOutOfBoundsException.
         */
        public final Settings set(int id, int value) {
            set |= 1 << id;
            values[id] = value;
            return this;
        }

        public final int initialWindowSize() {
            return (set & 1 << INITIAL_WINDOW_SIZE) != 0 ? values[INITIAL_WINDOW_SIZE] : 65535;
        }
    }

    public final Http2Writer writer;
    public final Object pushObserver;
    public final Set<Integer> currentPushRequests = new LinkedHashSet<>();
    public final Settings settings = new Settings();
    public final Object flowControlListener;
    public final WindowCounter readWindow = new WindowCounter(0);
    private final Closeable socket;
    private boolean failed;

    public Http2Connection(Http2Writer writer, Closeable socket, Object pushObserver, Object flowControlListener) {
        this.writer = writer;
        this.socket = socket;
        this.pushObserver = pushObserver;
        this.flowControlListener = flowControlListener;
    }

    public final void sendWindowUpdate(int streamId, long unacknowledgedBytes) {
        try {
            writer.windowUpdate(streamId, (int) unacknowledgedBytes, true);
        } catch (IOException e) {
            fail(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
        }
    }

    // Bytes a stream read or discarded count against the connection window too.
    public final synchronized void releaseWindow(long byteCount) {
        WindowCounter.increment(readWindow, byteCount, 0L, 2);
        long toAcknowledge = readWindow.getUnacknowledged();
        if (toAcknowledge >= settings.initialWindowSize() / 2) {
            sendWindowUpdate(0, toAcknowledge);
            WindowCounter.increment(readWindow, 0L, toAcknowledge, 1);
        }
    }

    /**
     * okhttp3 then sends GOAWAY and fails streams with these codes; here the codes and cause are
     * ignored.
     */
    public final void fail(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        synchronized (this) {
            if (failed) {
                return;
            }
            failed = true;
        }
        writer.close();
        Util.closeQuietly(socket);
    }
}
