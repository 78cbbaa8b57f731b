// Stand-in for small okhttp helpers (inlined OkHttp, renamed): readLength = an HTTP/2 frame's 24-bit length,
// isSensitive = header names whose values are kept out of messages.
package unnamed;

public final class HexUtils {
    private HexUtils() {
    }

    public static int readLength(BufferedInput source) {
        return (source.readByte() & 0xff) << 16 | (source.readByte() & 0xff) << 8 | (source.readByte() & 0xff);
    }

    public static boolean isSensitive(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
