// Stand-in for AbstractResolvableFuture.Listener: a node in a future's stack of listeners.
package unnamed;

import java.util.concurrent.Executor;

public final class State {
    public final Runnable task;
    public final Executor executor;
    public State next;

    public State(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
