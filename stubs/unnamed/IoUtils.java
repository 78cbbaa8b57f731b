// Stand-in for kotlin.io.ByteStreamsKt.readBytes and kotlin.ExceptionsKt.addSuppressed (inlined Kotlin stdlib, renamed).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils extends Lists {

    private IoUtils() {
    }

    // Reads the stream to its end; the stream is not closed.
    public static byte[] readBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, stream.available()));
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
