// Stand-in for kotlinx.coroutines.InvokeOnCancelling (node running a handler once, when the job starts cancelling).
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;

public final class InvokeOnCancelling extends AwaitNode {
    public final Function1 handler;
    private final AtomicBoolean invoked = new AtomicBoolean();

    public InvokeOnCancelling(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public boolean isOnCancelling() {
        return true;
    }

    @Override
    public void invoke(Throwable cause) {
        if (invoked.compareAndSet(false, true)) {
            handler.invoke(cause);
        }
    }
}
