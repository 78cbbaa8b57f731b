/*
 * Receives the activation outcome either through the listener methods or as a single value through
 * invoke. Its UI work always moves to the main thread through postToUi. Both paths re-enable the
 * code field and the buttons. Success then clears the code and asks the activity to check the
 * binding again, while failure shows the invalid-code message. Each view is null-checked because
 * any of the activity's views may be null.
 */
package unnamed;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

// Result of an activation started from the code field (kind 0). Either outcome re-enables the
// code entry; success clears it and re-runs the binding check, which loads the new identity and
// shows the access screen; a failure shows a message. Either may arrive on a worker thread.
public final class ActivationListener implements ResultCallback, UnaryFunction {
    public final int kind;
    public final MainActivity activity;

    public ActivationListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** A Throwable is a failure; anything else (the identity, or nothing) a success. */
    @Override
    public Object invoke(Object outcome) {
        if (outcome instanceof Throwable) {
            onError((Throwable) outcome);
        } else {
            onSuccess(outcome);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onSuccess(Object result) {
        activity.postToUi(() -> {
            // The entered code is cleared only on success; after a failure it stays in the field
            // for correction.
            if (activity.pairingCodeInput != null) {
                activity.pairingCodeInput.getText().clear();
            }
            enableCodeEntry();
            activity.checkBinding(true);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void onError(Throwable error) {
        // A failure of any kind, not only a rejected code, shows the invalid-code message.
        activity.postToUi(() -> {
            enableCodeEntry();
            if (activity.statusText != null) {
                activity.statusText.setText(R.string.access_invalid_code);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The code field, Activate and Buy, disabled while the activation ran, are enabled again. */
    private void enableCodeEntry() {
        if (activity.pairingCodeInput != null) {
            activity.pairingCodeInput.setEnabled(true);
        }
        if (activity.enrollButton != null) {
            activity.enrollButton.setEnabled(true);
        }
        if (activity.purchaseButton != null) {
            activity.purchaseButton.setEnabled(true);
        }
    }
}
