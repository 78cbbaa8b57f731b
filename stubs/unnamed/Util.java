// Stand-in for okhttp3.internal.Util (inlined OkHttp): EMPTY_BYTE_ARRAY and closeQuietly.
package unnamed;

import java.io.Closeable;

public final class Util {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private Util() {
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
            // Closing quietly.
        }
    }
}
