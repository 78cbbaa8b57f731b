// Stand-in for a posted callback (int dispatch): kind 17 tells a renderer's RenderCallback that its surface is
// no longer in use (the surface request was cancelled); other kinds run a Runnable target.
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
        if (kind == 17 && callback instanceof RenderCallback) {
            ((RenderCallback) callback).complete();
        } else if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
