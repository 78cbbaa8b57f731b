// Stand-in for the suspend lambdas of kotlinx ChannelFlow (kind-selected); kind 6 collects the owner flow.
package unnamed;

public final class ChannelFlowLambda extends SuspendLambda {
    public final Object owner;
    public final int kind;

    public ChannelFlowLambda(Object owner, CoroutineContinuation completion, int kind) {
        super(2, completion);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value, Object completion) {
        // Only the owner's type picks this branch, so any kind collects; kind is read just for the
        // error message.
        if (owner instanceof ChannelFlowOperator) {
            ContextHolder holder = ContinuationAdapter.of((kotlin.coroutines.Continuation) completion);
            CoroutineContinuation cont = holder instanceof CoroutineContinuation ? (CoroutineContinuation) holder : new ContinuationAdapter(holder);
            return ((ChannelFlowOperator) owner).flowCollect((ChannelFlowCollector) value, cont);
        }
        throw new IllegalStateException("Unknown block " + kind);
    }

    @Override
    public Object doResume(Object result) {
        return result;
    }
}
