// Stand-in for AbstractResolvableFuture.Waiter: a node in a future's stack of blocked threads.
package unnamed;

public final class Value {
    public volatile Thread thread;
    public volatile Value next;

    public Value() {
        this.thread = Thread.currentThread();
    }

    public void unpark() {
        Thread waiting = thread;
        if (waiting != null) {
            thread = null;
            java.util.concurrent.locks.LockSupport.unpark(waiting);
        }
    }
}
