// Stand-in for kotlinx.coroutines.CoroutineDispatcher (obfuscated: x()=isDispatchNeeded, w()=dispatch); a real kotlinx dispatcher.
package unnamed;

public abstract class gm extends kotlinx.coroutines.CoroutineDispatcher implements Interceptor {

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
}
