/*
 * Singleton that forwards save to AccessGate.saveReceipt, and lets any JSONException from it
 * propagate to the caller.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;

// DeletionManager's name for the deletion receipt store (AccessGate).
public final class ConfirmationStore {
    public static final ConfirmationStore INSTANCE = new ConfirmationStore();

    private ConfirmationStore() {
    }

    public void save(Context context, ConfirmationRecord record) throws JSONException {
        AccessGate.INSTANCE.saveReceipt(context, record);
    }
}
