// Stand-in for okhttp3.internal.http2.Http2Reader's companion (inlined OkHttp, renamed): the frame logger.
package unnamed;

import java.util.logging.Logger;

public final class FrameReader {
    public static final Logger LOGGER = Logger.getLogger("okhttp3.internal.http2.Http2");

    private FrameReader() {
    }
}
