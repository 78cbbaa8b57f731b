// Stand-in for kotlinx.coroutines.internal.DispatchedContinuation as created by intercepted() (alias of DispatchedContinuation).
package unnamed;

public class InterceptedContinuation extends DispatchedContinuation {
    public final BaseContinuation continuation;
    public final Object countOrElement;

    public InterceptedContinuation(CoroutineDispatcher dispatcher, BaseContinuation continuation) {
        super(dispatcher, continuation);
        this.continuation = continuation;
        this.countOrElement = super.countOrElement;
    }
}
