/*
 * Runs one device activation at a time on a shared single-thread worker and lets callers wait for
 * it. startActivation records the task in the shared DialogHelper's currentTask under that
 * helper's lock, so starting again while the first task is unfinished throws. awaitActivation
 * reads the same field, blocks until that task ends, and then loads the stored identity.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ActivationManager {
    public static final ActivationManager instance = new ActivationManager();
    public static final DialogHelper executor = new DialogHelper(1, Executors.newSingleThreadExecutor());

    /**
     * A null pairCode or baseUrl fails through getClass before any request, callback or task is
     * built.
     */
    public static void startActivation(Context context, String pairCode, String baseUrl, ActivationListener listener) {
        pairCode.getClass();
        baseUrl.getClass();
        Context appContext = context.getApplicationContext();
        DialogHelper dialogHelper = executor;
        ActivationRequest request = new ActivationRequest(appContext, pairCode, baseUrl);
        ActivationCallback callback = new ActivationCallback(listener);
        synchronized (dialogHelper) {
            ActivationTask current = (ActivationTask) dialogHelper.currentTask;
            // A task whose isDone is true may be replaced; only an unfinished one blocks a new
            // start.
            if (current != null && !current.isDone()) {
                throw new IllegalStateException("Activation already in progress");
            }
            ActivationTask task = new ActivationTask(dialogHelper, request, callback);
            // The task is published before execute, so any later start that gets the lock sees it.
            dialogHelper.currentTask = task;
            try {
                ((Executor) dialogHelper.workerExecutor).execute(task);
            } catch (RuntimeException e) {
                // If submission throws, the slot is cleared only while it still holds this task,
                // so a task that never ran does not block the next start.
                ActivationTask latest = (ActivationTask) dialogHelper.currentTask;
                if (latest == task) {
                    dialogHelper.currentTask = null;
                }
                throw e;
            }
        }
    }

    public final ApiClient awaitActivation(Context context) throws InterruptedException {
        ActivationTask task;
        DialogHelper dialogHelper = executor;
        synchronized (dialogHelper) {
            task = (ActivationTask) dialogHelper.currentTask;
        }
        if (task != null) {
            // A failed activation is not reported here; the stored identity is loaded whether the
            // task succeeded or failed.
            try {
                task.get();
            } catch (ExecutionException ignored) {
            }
        }
        // Identity loading is serialized on this manager instance.
        synchronized (this) {
            PatternMatcher pattern = DeviceIdentityStore.sha256HexPattern;
            Context ctx = context.getApplicationContext();
            ctx.getClass();
            return DeviceIdentityStore.loadIdentity(ctx);
        }
    }
}
