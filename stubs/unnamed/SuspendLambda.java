// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (create, doResume = invokeSuspend,
// apply = invoke with one or two arguments, the last being the continuation). Also a kotlin Function2 so
// kotlinx builders can start it.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class SuspendLambda extends StateMachineContinuation implements Function2<Object, Object, Object> {
    public final int arity;

    public SuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    /** Makes a fresh frame bound to the given completion and receiver. */
    public CoroutineContinuation create(CoroutineContinuation completion, Object receiver) {
        throw new UnsupportedOperationException("create(" + receiver + ", completion) has not been overridden");
    }

    public Object apply(Object completion) {
        return ((SuspendLambda) create((CoroutineContinuation) completion, null)).doResume(Unit.INSTANCE);
    }

    public Object apply(Object receiver, Object completion) {
        return ((SuspendLambda) create((CoroutineContinuation) completion, receiver)).doResume(Unit.INSTANCE);
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        ContextHolder holder = ContinuationAdapter.of((kotlin.coroutines.Continuation) completion);
        return arity == 1 ? apply(asCoroutineContinuation(holder)) : apply(receiver, asCoroutineContinuation(holder));
    }

    private static CoroutineContinuation asCoroutineContinuation(ContextHolder holder) {
        return holder instanceof CoroutineContinuation ? (CoroutineContinuation) holder : new ContinuationAdapter(holder);
    }
}
