// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (alias of BaseContinuation).
package unnamed;

public abstract class ContinuationImpl extends BaseContinuation {

    public ContinuationImpl(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    public ContinuationImpl(kotlin.coroutines.Continuation completion, kotlin.coroutines.CoroutineContext context) {
        super(completion, context);
    }
}
