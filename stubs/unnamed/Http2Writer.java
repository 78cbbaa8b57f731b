// Stand-in for okhttp3.internal.http2.Http2Writer (inlined OkHttp, renamed): writes HTTP/2 frames to a BufferedSink.
package unnamed;

import java.io.IOException;

public final class Http2Writer {
    public static final int TYPE_RST_STREAM = 0x3;
    public static final int TYPE_WINDOW_UPDATE = 0x8;

    private final BufferedSink sink;
    private boolean closed;

    public Http2Writer(BufferedSink sink) {
        this.sink = sink;
    }

    /**
     * okhttp3 also rejects a length above the peer's max frame size; none here.
     */
    private void frameHeader(int streamId, int length, int type, int flags) throws IOException {
        if (closed) {
            throw new IOException("closed");
        }
        if ((streamId & 0x80000000) != 0) {
            throw new IllegalArgumentException("reserved bit set: " + streamId);
        }
        RealBufferedSink realSink = (RealBufferedSink) sink;
        realSink.writeByte(length >>> 16 & 0xff);
        realSink.writeByte(length >>> 8 & 0xff);
        realSink.writeByte(length & 0xff);
        realSink.writeByte(type & 0xff);
        realSink.writeByte(flags & 0xff);
        realSink.writeInt(streamId & 0x7fffffff);
    }

    // WINDOW_UPDATE for streamId granting windowSizeIncrement more bytes; flushes if asked.
    public final synchronized void windowUpdate(int streamId, int windowSizeIncrement, boolean flush) throws IOException {
        if (windowSizeIncrement == 0 || (windowSizeIncrement & 0x80000000) != 0) {
            throw new IllegalArgumentException("windowSizeIncrement == 0 || > 2^31-1: " + windowSizeIncrement);
        }
        frameHeader(streamId, 4, TYPE_WINDOW_UPDATE, 0);
        ((RealBufferedSink) sink).writeInt(windowSizeIncrement);
        if (flush) {
            sink.flush();
        }
    }

    // RST_STREAM
    public final synchronized void rstStream(int streamId, ErrorCode errorCode) throws IOException {
        // okhttp3 requires errorCode.httpCode != -1 first; not checked here.
        frameHeader(streamId, 4, TYPE_RST_STREAM, 0);
        ((RealBufferedSink) sink).writeInt(errorCode.httpCode);
        sink.flush();
    }

    public final synchronized void close() {
        closed = true;
        sink.close();
    }
}
