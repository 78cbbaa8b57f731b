// Stand-in for okhttp3.internal.http2.Http2.frameLog (inlined OkHttp, renamed): one line describing a frame header.
package unnamed;

public final class FrameLog {
    private static final String[] FRAME_NAMES = {"DATA", "HEADERS", "PRIORITY", "RST_STREAM", "SETTINGS", "PUSH_PROMISE", "PING", "GOAWAY", "WINDOW_UPDATE", "CONTINUATION"};

    private FrameLog() {
    }

    public static String formatHeader(boolean inbound, int streamId, int length, int type, int flags) {
        String typeName = type < FRAME_NAMES.length ? FRAME_NAMES[type] : String.format("0x%02x", type);
        // Flags print as hex here, while OkHttp prints their names.
        String flagText = flags == 0 ? "" : String.format("0x%02x", flags);
        return String.format("%s 0x%08x %5d %-13s %s", inbound ? "<<" : ">>", streamId, length, typeName, flagText);
    }
}
