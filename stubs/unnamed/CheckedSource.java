// Stand-in for okio.Source as the WebSocket reader's sources implement it (inlined Okio): read moves up to
// byteCount bytes into sink, -1 at the end; reads and close may throw IOException. Buffer is one too.
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface CheckedSource extends Closeable {
    /**
     * Okio's read takes sink first, then byteCount.
     */
    long read(long byteCount, Buffer sink) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
