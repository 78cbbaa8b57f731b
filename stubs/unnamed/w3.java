// Obfuscated helpers (Guava-style Preconditions checks, kotlinx threadContextElements).
package unnamed;

public final class w3 {

    private w3() {
    }

    /** checkArgument(condition, message). */
    public static void d(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** checkArgument(condition, message), with no message when none is given. */
    public static void h(Object message, boolean condition) {
        if (!condition) {
            throw message == null ? new IllegalArgumentException() : new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** The number of thread context elements in the context. */
    public static Object J(kotlin.coroutines.CoroutineContext context) {
        Object count = context.fold(Integer.valueOf(0), new FoldFunction(6));
        return count;
    }
}
