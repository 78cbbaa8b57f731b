/*
 * Resumes a suspended call: it stores the incoming result, sets the sign bit of label, and passes
 * itself back into SignalFactory.create.
 */
package unnamed;

public final class CoroutineStateMachine extends BaseContinuation {
    public Object result;
    public int label;

    public CoroutineStateMachine(ContextHolder continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SignalFactory.create(null, 0L, this);
    }
}
