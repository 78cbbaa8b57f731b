// Stand-in for okio.Sink (inlined Okio, renamed): write moves byteCount bytes from source.
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    /**
     * Unlike okio.Sink, whose write takes the buffer first and declares IOException, this takes
     * the byte count first and declares no checked exception.
     */
    void write(long byteCount, Buffer source);

    @Override
    void flush();

    Timeout timeout();

    @Override
    void close();
}
