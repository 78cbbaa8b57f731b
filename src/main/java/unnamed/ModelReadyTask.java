/*
 * Applies the outcome of loading an ApiClient. invoke stores it on the activity, replacing any
 * earlier one even with null, then shows activation when it is null and enrollment otherwise.
 */
package unnamed;

import com.misania.semaru.MainActivity;

import kotlin.Unit;

// Result of the startup binding check on the UI thread: keeps the loaded identity and shows the
// activation panel when there is none, else the access check. reload tells a re-check after an
// activation attempt from the first check.
public final class ModelReadyTask implements Action {
    public final MainActivity activity;
    public final ApiClient account;
    public final boolean reload;

    public ModelReadyTask(MainActivity activity, ApiClient account, boolean reload) {
        this.activity = activity;
        this.account = account;
        this.reload = reload;
    }

    @Override
    public Object invoke() {
        // The account is stored before either screen is shown, so that screen's code can read
        // activity.account.
        activity.account = account;
        if (account == null) {
            activity.showActivation();
        } else {
            activity.showEnrollment();
        }
        return Unit.INSTANCE;
    }
}
