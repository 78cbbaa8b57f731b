// Stand-in for the scheduler that runs a suspend block at a wall-clock time (on DefaultDispatcher).
package unnamed;

import java.util.concurrent.ScheduledFuture;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public class Scheduler {
    public final kotlinx.coroutines.CoroutineScope scope;

    public Scheduler(kotlinx.coroutines.CoroutineScope scope) {
        this.scope = scope;
    }

    public Scheduler() {
        this(CoroutineScopeKt.CoroutineScope(DefaultDispatcher.DEFAULT));
    }

    public ScheduledFuture<?> scheduleAt(long timeMillis, FutureFunction action) {
        long delay = Math.max(0L, timeMillis - System.currentTimeMillis());
        return Delays.DEFAULT.schedule(() -> BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (s, cont) -> action.invoke((Continuation) cont)), delay);
    }
}
