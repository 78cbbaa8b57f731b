package unnamed;

/**
 * Runnable that finishes a scheduled camera job only if that job is still the screen's current
 * one.
 */
public final class DeferredRunnable implements Runnable {

    public final int attempt;
    public final long token;
    public final CameraScreen target;

    public DeferredRunnable(CameraScreen target, long token, int attempt) {
        this.target = target;
        this.token = token;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        CameraScreen screen = target;
        // A stale token does nothing, so a newer job's busy flag and status stay as they are.
        if (screen.isCurrentJob(token)) {
            screen.busy = false;
            screen.showStatus(this.attempt);
        }
    }
}
