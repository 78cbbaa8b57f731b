// Stand-in for CameraX PreviewView's OnSurfaceNotInUseListener completer (inlined, renamed): runs its action once,
// when the surface is no longer in use (complete) or the request went away (cancel).
package unnamed;

public class RenderCallback {
    public Object tag;
    public final Runnable action;
    private boolean done;
    private boolean cancelled;

    public RenderCallback() {
        this(null);
    }

    public RenderCallback(Runnable action) {
        this.action = action;
    }

    public final void complete() {
        if (finish(false) && action != null) {
            action.run();
        }
    }

    public final void cancel() {
        if (finish(true) && action != null) {
            action.run();
        }
    }

    private synchronized boolean finish(boolean cancel) {
        if (done) {
            return false;
        }
        done = true;
        cancelled = cancel;
        return true;
    }
}
