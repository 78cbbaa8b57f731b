// Stand-in for the OnBackAnimationCallback proxy that forwards the invoked back to its registrar.
package unnamed;

import android.window.OnBackInvokedCallback;

public final class CallbackProxy implements OnBackInvokedCallback {
    public final BackCallbackRegistrar registrar;

    public CallbackProxy(BackCallbackRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onBackInvoked() {
        registrar.onBack();
    }
}
