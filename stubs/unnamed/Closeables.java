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

    // Dagger's per-key provider of the camera component: asks the component's switching provider on each get().
    public static LazyFactory provider(AppComponent component, int id) {
        ComponentModule module = new ComponentModule(component, id);
        return module::get;
    }

    // Fails a pending camera-control result with a cancellation message.
    public static boolean fail(FrameResult result, String message) {
        return result.completeExceptionally(new java.util.concurrent.CancellationException(message));
    }

    // Ordinal of a 1-based int-coded enum constant (1..4), or -1 for an unknown value.
    public static int ordinal(int value) {
        return value >= 1 && value <= 4 ? value - 1 : -1;
    }
}
