// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (alias of BaseContinuation).
package unnamed;

public abstract class ContinuationBase extends BaseContinuation {

    public ContinuationBase(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    public ContinuationBase(kotlin.coroutines.Continuation completion, kotlin.coroutines.CoroutineContext context) {
        super(completion, context);
    }
}
