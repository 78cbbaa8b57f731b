// Stand-in for CallbackToFutureAdapter.SafeFuture's inner future, which reports the completer's
// tag while pending.
package unnamed;

import java.lang.ref.WeakReference;

public final class Waiter extends Listenable {
    public final WeakReference<ValueCompleter> completerRef;

    public Waiter(WeakReference<ValueCompleter> completerRef) {
        this.completerRef = completerRef;
    }

    @Override
    protected String pendingToString() {
        ValueCompleter completer = completerRef.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completer.tag + "]";
    }
}
