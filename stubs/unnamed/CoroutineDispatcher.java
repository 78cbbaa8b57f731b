// Stand-in for kotlinx.coroutines.CoroutineDispatcher (a real kotlinx dispatcher; x() = isDispatchNeeded, w() = dispatch).
package unnamed;

public abstract class CoroutineDispatcher extends kotlinx.coroutines.CoroutineDispatcher implements Interceptor {

    public boolean x(em context) {
        return true;
    }

    public void w(em context, Runnable block) {
        dispatch((CoroutineContext) context, block);
    }

    /** Dispatch with this package's context type; subclasses override this or w. */
    public void dispatch(CoroutineContext context, Runnable block) {
        throw new UnsupportedOperationException(getClass().getName() + " does not dispatch");
    }

    @Override
    public boolean isDispatchNeeded(kotlin.coroutines.CoroutineContext context) {
        return x(CoroutineContext.of(context));
    }

    @Override
    public void dispatch(kotlin.coroutines.CoroutineContext context, Runnable block) {
        w(CoroutineContext.of(context), block);
    }

    public CoroutineDispatcher limitedParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
        return new LimitedDispatcher(this, parallelism);
    }
}
