/*
 * One Consumer whose behaviour is picked by currentCase. Case 0 forwards the value to a wrapped
 * Consumer, and case 1 passes a StatusResult to a DialogHelper. Any other case drains the callback
 * list stored in PendingCallbacks under a String key and hands the status to each callback.
 * capturedValue holds the wrapped consumer, the helper or the key to match.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.ArrayList;

public final class CallbackConsumer implements Consumer {
    public final int currentCase;
    public Object capturedValue;

    public CallbackConsumer(int currentCase, Object capturedValue) {
        this.currentCase = currentCase;
        this.capturedValue = capturedValue;
    }

    /**
     * Leaves capturedValue null, so it has to be assigned through the public field before accept
     * runs case 0.
     */
    public CallbackConsumer() {
        this.currentCase = 0;
    }

    @Override
    public final void accept(Object acceptResult) {
        ArrayList callbacks;

        switch (this.currentCase) {
            case 0:
                ((Consumer) capturedValue).accept(acceptResult);
                break;

            case 1:
                Object object = capturedValue;
                StatusResult result = (StatusResult) acceptResult;

                // A null result is replaced by StatusResult(-3), so onStatusResult never receives
                // null.
                if (result == null) {
                    result = new StatusResult(-3);
                }
                ((DialogHelper) object).onStatusResult(result);
                break;

            default:
                StatusResult status = (StatusResult) acceptResult;
                // The list is read and its entry removed under the lock, so only one caller drains
                // a given key; a missing key means nothing is pending and the call returns.
                synchronized (PendingCallbacks.lock) {
                    PendingMap pending = PendingCallbacks.pending;
                    String targetKey = (String) capturedValue;
                    callbacks = (ArrayList) pending.get(targetKey);

                    if (callbacks == null) {
                        return;
                    }
                    pending.remove(targetKey);
                }

                // Callbacks run after the lock is released, so other threads using
                // PendingCallbacks.lock are not held up while they execute.
                for (int i = 0; i < callbacks.size(); i++) {
                    ((Consumer) callbacks.get(i)).accept(status);
                }
                break;
        }
    }
}
