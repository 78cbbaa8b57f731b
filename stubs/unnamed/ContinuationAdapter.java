// View of a continuation made by kotlin/kotlinx code as this package's continuation type.
package unnamed;

public final class ContinuationAdapter implements Continuation {
    public final kotlin.coroutines.Continuation delegate;

    public ContinuationAdapter(kotlin.coroutines.Continuation delegate) {
        this.delegate = delegate;
    }

    public static ContextHolder of(kotlin.coroutines.Continuation continuation) {
        if (continuation instanceof ContextHolder) {
            return (ContextHolder) continuation;
        }
        return new ContinuationAdapter(continuation);
    }

    @Override
    public CoroutineContextImpl getContext() {
        return CoroutineContext.of(delegate.getContext());
    }

    @Override
    public void resumeWith(Object result) {
        ContextHolder.resume(delegate, result);
    }

    @Override
    public String toString() {
        return String.valueOf(delegate);
    }
}
