// Stand-in for okio.Source (inlined Okio, renamed ek0): b = read(byteCount, sink), c = timeout.
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface ek0 extends Closeable {
    long b(long byteCount, j7 sink) throws IOException;

    Timeout c();

    @Override
    void close() throws IOException;
}
