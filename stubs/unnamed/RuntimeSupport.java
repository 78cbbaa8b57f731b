// Stand-in for kotlinx.coroutines.BuildersKt.withContext (awaitCondition) and kotlin.ranges coerceIn (clamp).
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class RuntimeSupport {

    private RuntimeSupport() {
    }

    /** Runs the suspend block in the given context and suspends until it returns. */
    @SuppressWarnings("unchecked")
    public static Object awaitCondition(kotlin.coroutines.CoroutineContext context, Object block, kotlin.coroutines.Continuation continuation) {
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }

    public static long clamp(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }
}
