// Stand-in for kotlinx.coroutines.runBlocking (runs a suspend block on the calling thread).
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;

public class BlockingRunner {
    public final kotlin.coroutines.CoroutineContext context;

    public BlockingRunner(kotlin.coroutines.CoroutineContext context) {
        this.context = context;
    }

    public BlockingRunner() {
        this(EmptyCoroutineContext.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    public static Object run(kotlin.coroutines.CoroutineContext context, Object block) {
        try {
            return BuildersKt.runBlocking(context, (Function2) block);
        } catch (InterruptedException e) {
            // kotlinx runBlocking throws InterruptedException; this wrapper sets the interrupt
            // flag again and throws IllegalStateException instead.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** Runs the block on this thread; null when it takes longer than the limit. */
    @SuppressWarnings("unchecked")
    public Object runWithTimeout(long timeMillis, Object block) {
        Function2 body = (Function2) block;
        return run(context, (Function2<Object, Object, Object>) (scope, cont) ->
                TimeoutKt.withTimeoutOrNull(timeMillis, body, (kotlin.coroutines.Continuation) cont));
    }
}
