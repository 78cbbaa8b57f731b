// Stand-in for kotlinx.coroutines.AwaitAll.AwaitAllNode (resumes the waiter when the last deferred completes or one fails).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AwaitAllNode extends AwaitNode {
    public static final long DISPOSER_OFFSET = UnsafeOffsets.of(AwaitAllNode.class, "_disposer");

    public final AwaitAllState state;
    public final CompletionState continuation;
    public CancelHandle handle;
    private volatile Object _disposer;

    public AwaitAllNode(AwaitAllState state, CompletionState continuation) {
        this.state = state;
        this.continuation = continuation;
    }

    public DisposeHandlers getDisposer() {
        return (DisposeHandlers) _disposer;
    }

    @Override
    public void invoke(Throwable cause) {
        if (cause != null) {
            // kotlinx resumes the waiter with the failure, disposing only if that resume wins;
            // this stub cancels it and also disposes once it has completed.
            if (continuation.cancel(cause) || continuation.isCompleted()) {
                DisposeHandlers disposer = getDisposer();
                if (disposer != null) {
                    disposer.disposeAll();
                }
            }
        } else if (state.notCompletedCount.decrementAndGet() == 0) {
            List<Object> values = new ArrayList<>(state.deferreds.length);
            for (Deferred deferred : state.deferreds) {
                values.add(deferred.getCompleted());
            }
            continuation.resume(values);
        }
    }
}
