// Stand-in for a registered callback wrapper with an int kind (inlined, renamed): running it runs the callback.
package unnamed;

public final class ListenerWrapper implements Runnable {
    public final int kind;
    public final DispatchCallback callback;

    public ListenerWrapper(int kind, DispatchCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
