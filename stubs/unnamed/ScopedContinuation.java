// Stand-in for the continuation kotlin creates to start a suspend block in a given context (result passes through).
package unnamed;

public final class ScopedContinuation extends ContinuationBase {

    public ScopedContinuation(kotlin.coroutines.Continuation completion, kotlin.coroutines.CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultHelper.throwOnFailure(result);
        return result;
    }
}
