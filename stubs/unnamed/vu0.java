// Stand-in for okhttp's internal Util (inlined OkHttp, renamed vu0): a = EMPTY_BYTE_ARRAY and closeQuietly.
package unnamed;

import java.io.Closeable;

public final class vu0 {
    public static final byte[] a = new byte[0];

    private vu0() {
    }

    public static void a(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
            // Closing quietly.
        }
    }
}
