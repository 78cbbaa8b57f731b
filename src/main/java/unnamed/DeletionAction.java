/*
 * Maps an integer kind to one operation on the deletion activity. run simply calls invoke, so the
 * same object works as a click Action and as a posted Runnable. Most kinds start a DeletionManager
 * request named by a verb.
 */
package unnamed;

import com.misania.semaru.deletion.DeletionActivity;

import kotlin.Unit;

// The deletion screen's actions: 0 redraw, 1 back (to the app, or closed while a deletion runs),
// 2 close the app, 3 request deletion,
// 4 refresh the status, 5 and 7 request again, 6 confirm (after consent), 8 cancel,
// 9 leave for a new activation.
public final class DeletionAction implements Action {
    public final DeletionActivity activity;
    public final int kind;

    public DeletionAction(DeletionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        DeletionActivity act = activity;
        switch (kind) {
            case 0:
                act.refreshContent();
                break;
            case 1:
                // While DeletionManager is loading or AccessGate reports the app as locked, back
                // does not return to the app and closes the whole task instead.
                if (DeletionManager.loading || AccessGate.INSTANCE.isLocked(act)) {
                    act.finishAndRemoveTask();
                } else {
                    act.returnToMain();
                }
                break;
            case 2:
                act.finishAndRemoveTask();
                break;
            case 3:
            case 5:
            case 7:
                DeletionManager.requestDeletion(act, "request");
                break;
            case 4:
                DeletionManager.requestDeletion(act, "refresh");
                break;
            case 6:
                // Without the consent box checked, confirm does nothing.
                if (act.consentChecked) {
                    DeletionManager.INSTANCE.startWorker(act, "confirm", true);
                }
                break;
            case 8:
                DeletionManager.requestDeletion(act, "cancel");
                break;
            // Every kind not listed above, 9 included, ends up here.
            default:
                // The flag is set before the request starts, so it is already true by the time the
                // request's work runs.
                act.redirectPending = true;
                DeletionManager.requestDeletion(act, "leave");
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void run() {
        invoke();
    }
}
