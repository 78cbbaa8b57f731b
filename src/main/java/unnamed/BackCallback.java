/*
 * A back-press handler that works in one of two modes, chosen by whether an assistant screen is
 * given. In assistant mode it only forwards to that screen. In main mode it first ends any running
 * or connecting session. It then returns to the enrollment screen if a mode panel is visible and
 * the language picker is not. Otherwise it finishes the activity.
 */
package unnamed;

import android.view.View;

import com.misania.semaru.MainActivity;

// Back handling of the main screen (kind 2) and of the assistant screen (AssistantScreen). The
// assistant's callback is enabled while that screen is shown; release() removes it for good.
public final class BackCallback extends BackCallbackBase {
    public final int kind;
    public final MainActivity activity;
    public final AssistantScreen screen;

    public BackCallback(MainActivity activity, int kind) {
        // Passes true so the main-screen callback intercepts back from the moment it is built,
        // unlike the assistant one.
        super(true);
        this.kind = kind;
        this.activity = activity;
        this.screen = null;
    }

    public BackCallback(AssistantScreen screen) {
        super(false);
        // Kind is unused on this path; a non-null screen alone selects assistant handling.
        this.kind = 0;
        this.activity = screen.activity;
        this.screen = screen;
    }

    @Override
    public void handleOnBackPressed() {
        if (screen != null) {
            screen.onBackPressed();
            return;
        }
        // From a mode screen back goes to the home menu; from the home, activation or picker
        // screens it leaves the app.
        if (activity.session != null || activity.connecting) {
            // Stopping comes first, so the session or pending connection ends even when this press
            // finishes the activity.
            activity.stopSession(activity.getString(com.misania.semaru.R.string.session_stopped));
        }
        // Null controllers count as hidden, so a mode that was never created cannot stop the app
        // from closing.
        boolean modeShown = isShown(activity.translatorPanel)
                || isShown(activity.photoController != null ? activity.photoController.rootLayout : null)
                || isShown(activity.documentCaptureController != null ? activity.documentCaptureController.rootLayout : null);
        // While the language picker is shown, back finishes the activity even if a mode panel is
        // visible.
        if (!activity.languagePickerShown && modeShown) {
            activity.showEnrollment();
            return;
        }
        activity.finish();
    }

    private static boolean isShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void release() {
        // The callback is disabled and then removed, so later back presses never reach this
        // handler.
        setEnabled(false);
        remove();
    }
}
