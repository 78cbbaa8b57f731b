/*
 * Hands the value to FutureUtils.immediate and returns its future, which is already complete when
 * returned.
 */
package unnamed;

// Small shared helpers: an already completed future holding a value.
public final class SharedUtils {
    private SharedUtils() {
    }

    public static ListenableFuture immediateResult(Object value) {
        return FutureUtils.immediate(value);
    }
}
