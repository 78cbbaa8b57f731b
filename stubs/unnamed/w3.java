// Obfuscated helpers (kotlin-stdlib setOf, Guava-style Preconditions checks, kotlinx threadContextElements).
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class w3 {

    private w3() {
    }

    /** setOf(elements): a read-only set keeping the given order. */
    public static Set M(Object[] elements) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(elements)));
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
