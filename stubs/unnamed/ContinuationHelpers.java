// Stand-in for kotlinx.coroutines helpers: resumeCancellableWith (DispatchedContinuationKt), withContextUndispatched (ChannelFlowKt).
package unnamed;

public final class ContinuationHelpers {

    private ContinuationHelpers() {
    }

    /**
     * Always resumes directly here; kotlinx dispatches a DispatchedContinuation through its
     * dispatcher instead.
     */
    public static void resumeCancellableWith(ContextHolder continuation, Object result) {
        continuation.resumeWith(result);
    }

    /** Runs the block with value in the new context on this thread. */
    public static Object withContextUndispatched(CoroutineContextImpl context, Object value, Object countOrElement, ChannelFlowLambda block, CoroutineContinuation continuation) {
        Object state = CameraUtils.normalizeState(context, countOrElement);
        try {
            return block.apply(value, new ScopedContinuation(continuation, context));
        } finally {
            CameraUtils.restoreState(context, state);
        }
    }
}
