// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl: a suspend function's state machine, whose step
// doResume() is its invokeSuspend.
package unnamed;

public abstract class StateMachineContinuation extends BaseContinuation {

    public StateMachineContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    public abstract Object doResume(Object result);

    @Override
    public Object invokeSuspend(Object result) {
        return doResume(result);
    }
}
