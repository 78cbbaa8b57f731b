// Stand-in for kotlinx.coroutines.CoroutineDispatcher (a real kotlinx dispatcher; isDispatchNeeded and dispatch also take this package's CoroutineContextImpl).
package unnamed;

public abstract class CoroutineDispatcher extends kotlinx.coroutines.CoroutineDispatcher implements Interceptor {

    public boolean isDispatchNeeded(CoroutineContextImpl context) {
        return true;
    }

    public void dispatch(CoroutineContextImpl context, Runnable block) {
        dispatch((CoroutineContext) context, block);
    }

    /** Dispatch with this package's context type; subclasses override this or dispatch(CoroutineContextImpl, Runnable). */
    public void dispatch(CoroutineContext context, Runnable block) {
        throw new UnsupportedOperationException(getClass().getName() + " does not dispatch");
    }

    @Override
    public boolean isDispatchNeeded(kotlin.coroutines.CoroutineContext context) {
        return isDispatchNeeded(CoroutineContext.of(context));
    }

    @Override
    public void dispatch(kotlin.coroutines.CoroutineContext context, Runnable block) {
        dispatch(CoroutineContext.of(context), block);
    }

    public CoroutineDispatcher limitedParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
        return new LimitedDispatcher(this, parallelism);
    }
}
