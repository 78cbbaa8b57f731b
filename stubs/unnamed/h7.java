// Stand-in for Kotlin's require/check/checkNotNull failures (inlined Kotlin stdlib, renamed h7).
package unnamed;

public final class h7 {
    private h7() {
    }

    // require(false) { message }
    public static void h(String message) {
        throw new IllegalArgumentException(message);
    }

    // check(false) { message }
    public static void u(String message) {
        throw new IllegalStateException(message);
    }

    // requireNotNull / checkNotNull failure
    public static void w(String message) {
        throw new NullPointerException(message);
    }
}
