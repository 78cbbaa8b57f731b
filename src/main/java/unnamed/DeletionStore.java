/*
 * Singleton whose isPending forwards to AccessGate.isDeletionRequested for the given context.
 */
package unnamed;

import android.content.Context;

// MainActivity's view of the stored deletion request: pending means a data deletion was asked
// for on this device, so the app must open the deletion screen instead.
public final class DeletionStore {
    public static final DeletionStore INSTANCE = new DeletionStore();

    private DeletionStore() {
    }

    public boolean isPending(Context context) {
        return AccessGate.INSTANCE.isDeletionRequested(context);
    }
}
