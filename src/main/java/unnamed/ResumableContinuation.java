/*
 * Resumption state for owner.collect. invokeSuspend stores the result, sets the sign bit of label
 * while keeping its lower bits, and re-enters collect with itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation extends BaseContinuation {
    public TaskContinuation capturedTask;
    public Object result;
    public int label;
    public Object capturedValue;
    public final TaskContinuation owner;

    public ResumableContinuation(TaskContinuation taskContinuation, ContextHolder contextHolder) {
        super(contextHolder);
        this.owner = taskContinuation;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
