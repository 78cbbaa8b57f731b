// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (obfuscated: k() = invokeSuspend).
package unnamed;

public abstract class ql extends BaseContinuation {

    public ql(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    public abstract Object k(Object result);

    @Override
    public Object invokeSuspend(Object result) {
        return k(result);
    }
}
