/*
 * Wraps a callback so it runs only while the panel's activity is neither finishing nor destroyed.
 * A result that arrives late therefore never touches a closing screen. run never reads kind.
 */
package unnamed;

// Runs a result callback for the access panel on the UI thread (kind 0 is the only kind used).
public final class HostTask implements Runnable {
    public final int kind;
    public final AccessPanel host;
    public final Runnable callback;

    public HostTask(int kind, AccessPanel host, Runnable callback) {
        this.kind = kind;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (host.activity.isFinishing() || host.activity.isDestroyed()) {
            return;
        }
        callback.run();
    }
}
