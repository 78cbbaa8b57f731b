// Stand-in for kotlinx.coroutines.DefaultExecutor (the delay used when the dispatcher has none).
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;

public final class Delays implements DelaySupport {
    public static final Delays DEFAULT = new Delays();

    private final ScheduledThreadPoolExecutor executor;

    private Delays() {
        // This thread never ends while idle, unlike kotlinx's DefaultExecutor, which stops its
        // thread after a short idle spell.
        executor = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "kotlinx.coroutines.DefaultExecutor");
            thread.setDaemon(true);
            return thread;
        });
        executor.setRemoveOnCancelPolicy(true);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CompletionState continuation) {
        ScheduledFuture<?> future = executor.schedule(() -> continuation.resume(Unit.INSTANCE), timeMillis, TimeUnit.MILLISECONDS);
        continuation.invokeOnCancellation((CancelableTask) () -> future.cancel(false));
    }

    public ScheduledFuture<?> schedule(Runnable block, long timeMillis) {
        return executor.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public String toString() {
        return "DefaultExecutor";
    }
}
