// Stand-in for a posted callback (int dispatch): kind 17 tells a render callback its surface request was answered.
package unnamed;

public final class CallbackHolder implements Runnable {
    public final int kind;
    public final Object callback;

    public CallbackHolder(int kind, Object callback) {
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
