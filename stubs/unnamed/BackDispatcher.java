// Stand-in for androidx.activity.OnBackPressedDispatcher: back presses go to the most recently
// added enabled callback; with none enabled the fallback (the activity's own back handling) runs.
package unnamed;

import java.util.ArrayList;

public final class BackDispatcher {
    public final ArrayList<BackCallbackBase> callbacks = new ArrayList<>();
    public final ArrayList<Object> owners = new ArrayList<>();
    public final Runnable fallback;

    public BackDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * Registers at once; androidx ties the callback to the owner's lifecycle, ignores a destroyed
     * owner and keeps the callback active only while the owner is started.
     */
    public void addCallback(Object owner, BackCallbackBase callback) {
        callbacks.add(callback);
        owners.add(owner);
        callback.dispatcher = this;
    }

    public void removeCallback(BackCallbackBase callback) {
        int index = callbacks.indexOf(callback);
        if (index >= 0) {
            callbacks.remove(index);
            owners.remove(index);
        }
        if (callback.dispatcher == this) {
            callback.dispatcher = null;
        }
    }

    /** Drops the callbacks added with this owner (the owner is being destroyed). */
    public void removeOwner(Object owner) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (owners.get(i) == owner) {
                removeCallback(callbacks.get(i));
            }
        }
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            BackCallbackBase callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.onBack();
                return;
            }
        }
        if (fallback != null) {
            fallback.run();
        }
    }
}
