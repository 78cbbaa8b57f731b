// Stand-in for small inlined Kotlin stdlib helpers (closing, string concatenation, data-class hash steps), renamed.
package unnamed;

public final class Closeables extends HashCodes {

    private Closeables() {
    }

    public static void close(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
