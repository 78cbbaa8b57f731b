// Stand-in for AbstractResolvableFuture.Waiter: a node in a future's stack of blocked threads.
package unnamed;

public final class Value {
    public volatile Thread thread;
    public volatile Value next;
}
