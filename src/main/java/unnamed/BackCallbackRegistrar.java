/*
 * Keeps one back-invocation callback either registered with an OnBackInvokedDispatcher or not, as
 * setEnabled asks. The callback is built once in the constructor and reused, so unregistering
 * removes the same object that was registered.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar extends BackCallbackBase {
    /**
     * Tracks the dispatcher's state so repeated setEnabled calls with the same value neither
     * register twice nor unregister a callback that isn't registered.
     */
    public boolean isRegistered;
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;
    public final OnBackInvokedCallback callback;

    public BackCallbackRegistrar(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
        // API 33 gets a plain callback, later versions the proxy.
        this.callback = Build.VERSION.SDK_INT == 33 ? this::onBack : new CallbackProxy(this);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        OnBackInvokedCallback onBackInvokedCallback = this.callback;
        if (enabled && !this.isRegistered) {
            this.dispatcher.registerOnBackInvokedCallback(this.priority, onBackInvokedCallback);
            this.isRegistered = true;
        } else if (!enabled && this.isRegistered) {
            this.dispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
            this.isRegistered = false;
        }
    }
}
