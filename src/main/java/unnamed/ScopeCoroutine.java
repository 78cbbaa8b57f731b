/*
 * A coroutine that reports itself as scoped and delivers its final result to the continuation it
 * was created with. Both completion paths convert the result with recoverResult before resuming.
 * callerFrame lets a walk over frames continue into that continuation when it is itself a frame.
 */
package unnamed;

public class ScopeCoroutine extends AbstractCoroutine implements CoroutineFrame {
    /**
     * Set once in the constructor, and both resume paths deliver to it.
     */
    public final CoroutineContinuation continuation;

    public ScopeCoroutine(CoroutineContinuation continuation, CoroutineContext context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    /**
     * Exposes the continuation only if it is itself a CoroutineFrame, otherwise null.
     */
    @Override
    public final CoroutineFrame callerFrame() {
        Object obj = this.continuation;
        if (obj instanceof CoroutineFrame) {
            return (CoroutineFrame) obj;
        }
        return null;
    }

    @Override
    public void afterCompletion(Object result) {
        // afterCompletion routes the converted result through intercepted and resumeCancellableWith, whereas afterResume hands it straight to
        // the continuation.
        ContinuationHelpers.resumeCancellableWith(ChannelHelpersKt.intercepted(this.continuation), CompletionStateKt.recoverResult(result));
    }

    @Override
    public void afterResume(Object result) {
        this.continuation.resumeWithResult(CompletionStateKt.recoverResult(result));
    }
}
