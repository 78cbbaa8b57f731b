/*
 * Continuation for a suspending call on SuspendOwner: resuming it records the result, sets the
 * sign bit of resultState and calls owner.resumeWith(this). It then always returns
 * COROUTINE_SUSPENDED, so the caller treats the step as still pending, whatever resumeWith did.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Helper continuation for invokeSuspend delegation
 */
public final class InvokeSuspendContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public int resultState;
    public final SuspendOwner owner;

    public InvokeSuspendContinuation(SuspendOwner owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;

        this.owner.resumeWith(this);

        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
