// Stand-in for assorted kotlinx.coroutines internals used by several callers: the reusable-continuation markers,
// atomic flags and counters, resumeCancellableWith, and the exact-key check of JSON messages.
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import kotlin.Unit;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutKt;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;

public final class SignalFactory {
    /** Marker parked in a dispatched continuation while its reusable continuation is being set up. */
    public static final MarkerSymbol PENDING = ContinuationSymbols.CLAIMED;
    /** Marker of a dispatched continuation holding no state. */
    public static final MarkerSymbol UNSET = new MarkerSymbol(1, "UNDEFINED");

    private SignalFactory() {
    }

    public static CounterHolder create(int initial) {
        return new CounterHolder(initial);
    }

    public static MutableStateFlow create(boolean initial) {
        return new MutableStateFlow(initial);
    }

    public static MutableStateFlow createStateFlow(boolean initial) {
        return new MutableStateFlow(initial);
    }

    /** Suspends for the time given, or, with a block, runs it with that time as its limit (null on timeout). */
    @SuppressWarnings("unchecked")
    public static Object create(Object block, long timeMillis, kotlin.coroutines.Continuation continuation) {
        if (block == null) {
            return DelayKt.delay(timeMillis, continuation);
        }
        return TimeoutKt.withTimeoutOrNull(timeMillis, (Function2) block, continuation);
    }

    /** resumeCancellableWith: resumes through the dispatcher when the continuation was intercepted. */
    public static void resumeIntercepted(ContextHolder continuation, Object result) {
        continuation.resumeWith(result);
    }

    /** Completes the pending result once the session is there to apply it. */
    @SuppressWarnings("unchecked")
    public static void bindResult(Object session, Object result) {
        if (result instanceof kotlinx.coroutines.CompletableDeferred) {
            ((kotlinx.coroutines.CompletableDeferred<Object>) result).complete(session != null ? Unit.INSTANCE : null);
        } else if (result instanceof JobSupport) {
            ((JobSupport) result).complete(Unit.INSTANCE);
        }
    }

    /** Whether the object has exactly the given keys, no more and no fewer. */
    public static boolean hasExactKeys(JSONObject json, Set keys) {
        Set<String> present = new HashSet<>();
        Iterator<String> names = json.keys();
        while (names.hasNext()) {
            present.add(names.next());
        }
        return present.equals(new HashSet<>(keys));
    }
}
