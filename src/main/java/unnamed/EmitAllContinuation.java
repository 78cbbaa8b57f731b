/*
 * Stores the state of a suspended MiscUtils.emitAllFromChannel call. On resumption, invokeSuspend
 * records the result and calls that function again with this object, which then reads the saved
 * collector fields in place of its arguments.
 */
package unnamed;

public final class EmitAllContinuation extends BaseContinuation {

    public Object lastResult;
    /**
     * The function reads this as its resume state; the top bit is set on every resumption.
     */
    public int label;

    public CollectTarget flowCollector;
    public CollectScope collector;
    public CollectSink parentJob;
    public boolean firstCall;

    public EmitAllContinuation(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Sets the top bit of label and keeps the other bits.
        this.label |= Integer.MIN_VALUE;
        // Passes null and false; the state travels in this continuation's fields.
        return MiscUtils.emitAllFromChannel(null, null, false, this);
    }
}
