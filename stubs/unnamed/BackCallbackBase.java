// Stand-in for androidx.activity.OnBackPressedCallback: an enabled flag and the back handler.
// Subclasses override handleOnBackPressed (or onBack, which calls it).
package unnamed;

public class BackCallbackBase {
    public boolean enabled;
    public BackDispatcher dispatcher;

    public BackCallbackBase() {
        this(true);
    }

    public BackCallbackBase(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onBack() {
        handleOnBackPressed();
    }

    /**
     * Empty here; in androidx this method is abstract, so every callback must override it.
     */
    public void handleOnBackPressed() {
    }

    public void remove() {
        BackDispatcher current = dispatcher;
        if (current != null) {
            current.removeCallback(this);
        }
    }
}
