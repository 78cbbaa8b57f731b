/*
 * Runs on the assistant screen after a picked image fails to load. The screen's busy flag and
 * failure status are set only if the job is still the current one.
 */
package unnamed;

import com.misania.semaru.R;

// A picked document image could not be read (kind 0): tells the assistant screen, unless it has
// moved on to a newer job.
public final class DocumentScreenTask implements Runnable {
    public final InputPanel screen;
    public final long generation;
    public final int kind;

    public DocumentScreenTask(InputPanel screen, long generation, int kind) {
        this.screen = screen;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The generation is compared with the screen's current job. A stale task does nothing, so
        // it cannot clear busy or overwrite the status of a newer job.
        if (screen.isCurrent(generation)) {
            screen.busy = false;
            screen.showStatus(R.string.documents_image_failed);
        }
    }
}
