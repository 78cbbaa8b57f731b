/*
 * Wraps a host and a Runnable so that cancel removes that Runnable's pending callbacks from the
 * host's handler.
 */
package unnamed;

public final class CancelableRemoval implements CancelableTask {
    public final HandlerHost host;
    public final Runnable runnable;

    public CancelableRemoval(HandlerHost handlerHost, Runnable runnable) {
        this.host = handlerHost;
        this.runnable = runnable;
    }

    @Override // unnamed.CancelableTask
    public final void cancel() {
        this.host.handler.removeCallbacks(this.runnable);
    }
}
