// Stand-in for kotlinx.coroutines.AwaitAll (the deferreds waited for and how many are still running).
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AwaitAllState {
    public final Deferred[] deferreds;
    public final AtomicInteger notCompletedCount;

    public AwaitAllState(Deferred[] deferreds) {
        this.deferreds = deferreds;
        this.notCompletedCount = new AtomicInteger(deferreds.length);
    }
}
