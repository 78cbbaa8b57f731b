// Stand-in for okio.Source (inlined Okio, renamed): read moves up to byteCount bytes into sink, -1 at the end.
package unnamed;

import java.io.Closeable;

public interface Source extends Closeable {
    /**
     * Unlike okio.Source, whose read takes the buffer first and declares IOException, this takes
     * the byte count first.
     */
    long read(long byteCount, Buffer sink);

    Timeout timeout();

    @Override
    void close();
}
