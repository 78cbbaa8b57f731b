/*
 * Continuation for a Delay.await call: on resumption it stores the incoming result, sets the sign
 * bit of resultState, and calls owner.await again, passing itself as the continuation.
 */
package unnamed;

/**
 * Continuation state for Delay.await
 */
public final class ClosingContinuation extends BaseContinuation {
    public boolean flag;
    public AutoCloseable resource;
    public long time;
    public Object result;
    public int resultState;
    public final Delay owner;

    public ClosingContinuation(Delay owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;

        return this.owner.await(0L, false, this);
    }
}
