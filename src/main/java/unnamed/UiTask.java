/*
 * Wraps an Action so that it runs only while the activity is alive. The destroyed flag is read
 * when run executes, not when the task is built, so a task posted before destruction is dropped.
 */
package unnamed;

import com.misania.semaru.MainActivity;

// Runs a background result on the UI thread (kind 19: MainActivity.postToUi), unless the activity
// was destroyed in the meantime.
public final class UiTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Action action;

    public UiTask(int kind, MainActivity activity, Action action) {
        this.kind = kind;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (activity.destroyed) {
            return;
        }
        action.invoke();
    }
}
