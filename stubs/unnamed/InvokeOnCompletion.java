// Stand-in for kotlinx.coroutines.InvokeOnCompletion (node running a handler when the job completes).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class InvokeOnCompletion extends AwaitNode {
    public final Function1 handler;

    public InvokeOnCompletion(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public void invoke(Throwable cause) {
        handler.invoke(cause);
    }
}
