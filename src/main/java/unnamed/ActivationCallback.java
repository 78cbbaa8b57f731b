/*
 * A non-null failure takes precedence: when both arguments are set, only onError runs. Otherwise
 * identity is passed through, even when it is null.
 */
package unnamed;

// Hands an activation's outcome to its listener: the stored identity, or the failure.
public final class ActivationCallback {
    public final ActivationListener listener;

    public ActivationCallback(ActivationListener listener) {
        this.listener = listener;
    }

    public void deliver(ApiClient identity, Throwable failure) {
        if (failure != null) {
            listener.onError(failure);
        } else {
            listener.onSuccess(identity);
        }
    }
}
