// Stand-in for okio.BufferedSink (inlined Okio, renamed).
package unnamed;

import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeUtf8(String string);

    @Override
    int write(ByteBuffer source);

    /**
     * Declares no IOException, unlike okio.
     */
    @Override
    void close();
}
