/*
 * Dispatches a button click to one of four actions chosen by the kind code fixed at construction,
 * casting target and argument to the types that kind needs. Kind 0 clears a deletion screen's
 * pending-redirect flag and runs an action. Kind 1 stores a chosen interface language code in
 * preferences and recreates the main screen. Kind 2 pins a pane, hides the button and posts a pane
 * update. Any other kind sets a purchase screen's start mode and renders it again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.misania.semaru.MainActivity;
import com.misania.semaru.deletion.DeletionActivity;
import com.misania.semaru.purchase.PurchaseActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Always builds kind 2, with the pane holder as target and the button as argument.
     */
    public ActionClickListener(PaneHolder paneHolder, Button latestButton, MainActivity activity) {
        this.kind = 2;
        this.target = paneHolder;
        this.argument = latestButton;
    }

    public ActionClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // The fields are typed as Object, so a kind paired with the wrong objects fails with
        // ClassCastException only here, when the click arrives.
        switch (kind) {
            case 0: {
                DeletionActivity activity = (DeletionActivity) target;
                Action action = (Action) argument;
                activity.redirectPending = false;
                action.create();
                return;
            }
            case 1: {
                LanguageOption language = (LanguageOption) target;
                MainActivity activity = (MainActivity) argument;
                // A null language makes the click do nothing.
                if (language != null) {
                    Context applicationContext = activity.getApplicationContext();
                    String code = language.code;
                    // Only codes in the supported set are saved. For any other code Errors.fail is
                    // called, and neither the preference write nor the recreation happens.
                    if (InterfaceLanguages.supportedCodes.contains(code)) {
                        applicationContext.getSharedPreferences("most-ui", 0).edit()
                                .putString("interface-language", code).apply();
                        // The preference is written with apply, which returns before the write
                        // reaches storage, and the activity is recreated afterwards.
                        activity.recreate();
                    } else {
                        Errors.fail("Unsupported SEMARU interface language.");
                    }
                }
                return;
            }
            case 2: {
                PaneHolder paneHolder = (PaneHolder) target;
                Button latestButton = (Button) argument;
                PaneState paneState = (PaneState) paneHolder.pane;
                if (paneState == null) {
                    Intrinsics.throwUninitialized("pane");
                    throw null;
                }
                paneState.pinned = true;
                latestButton.setVisibility(View.GONE);
                PaneState paneState2 = (PaneState) paneHolder.pane;
                if (paneState2 == null) {
                    Intrinsics.throwUninitialized("pane");
                    throw null;
                }
                // View.post queues the update on the view's message queue, so it runs after this
                // click handler returns, not inside it.
                paneState2.scrollView.post(new PaneUpdate(paneState2, 1));
                return;
            }
            default: {
                PurchaseActivity activity = (PurchaseActivity) target;
                activity.startMode = (String) argument;
                activity.render();
                return;
            }
        }
    }
}
