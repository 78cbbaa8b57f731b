/*
 * Captures a screen, a job token and a message resource when created, and checks the token only
 * when run. Work that finishes after a newer job has started therefore cannot end that newer job.
 * busy is cleared before showStatus is called.
 */
package unnamed;

/**
 * Runnable that ends an assistant job with a status message, only if that job is still the
 * screen's current one.
 */
public final class JobStatusTask implements Runnable {

    public final int messageRes;
    public final long token;
    public final AssistantScreen target;

    public JobStatusTask(AssistantScreen target, long token, int messageRes) {
        this.target = target;
        this.token = token;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        AssistantScreen screen = target;
        // A stale token does nothing, so a newer job's busy flag and status stay as they are.
        if (screen.isCurrentJob(token)) {
            screen.busy = false;
            screen.showStatus(this.messageRes);
        }
    }
}
