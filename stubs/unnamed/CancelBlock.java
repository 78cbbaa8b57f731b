// Stand-in for kotlinx.coroutines.flow.internal.AbortFlowException (ends a collection early; owner tells whose).
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelBlock extends CancellationException {
    public final transient Object owner;

    public CancelBlock(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
