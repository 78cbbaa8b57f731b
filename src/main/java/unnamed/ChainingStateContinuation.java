/*
 * Continuation frame for a suspended ChainingState call. When resumed, it calls owner.resume again
 * with itself, so the saved iterator, state and result carry the call's progress across the
 * suspension.
 */
package unnamed;

import java.util.Iterator;

/**
 * Holds the iterator, result and state for owner between suspensions.
 */
public final class ChainingStateContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public int labelBits;
    public final ChainingState owner;
    public RequestCloseAll state;

    public ChainingStateContinuation(ChainingState chainingState, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chainingState;
    }

    // Stores the result, marks the continuation as resumed and re-enters the suspending call
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of labelBits keep their value.
        this.labelBits |= Integer.MIN_VALUE;
        // The null first argument and this frame tell resume to continue from the saved frame
        // rather than begin a new call.
        return this.owner.resume(null, this);
    }
}
