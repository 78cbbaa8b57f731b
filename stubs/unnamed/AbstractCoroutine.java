// Stand-in for kotlinx.coroutines.AbstractCoroutine (base of ScopeCoroutine): completes once and
// hands the outcome on through afterResume or afterCompletion.
package unnamed;

public abstract class AbstractCoroutine implements CoroutineContinuation {
    public final CoroutineContextImpl parentContext;
    public final CoroutineContextImpl context;

    public AbstractCoroutine(kotlin.coroutines.CoroutineContext parentContext, boolean active) {
        this.parentContext = CoroutineContext.of(parentContext);
        // Unlike kotlinx, the context does not add this coroutine as its Job, and the active flag
        // is ignored.
        this.context = this.parentContext;
    }

    @Override
    public CoroutineContextImpl getContext() {
        return context;
    }

    @Override
    public CoroutineContextImpl context() {
        return context;
    }

    /** Whether this coroutine is a scope (its failures go to the caller, not to a handler). */
    public boolean isScopedCoroutine() {
        return false;
    }

    /** Called when completed from another coroutine (afterCompletion). */
    public void afterCompletion(Object state) {
    }

    /** Called when this coroutine's own body finished (afterResume). */
    public void afterResume(Object state) {
        afterCompletion(state);
    }

    public void resume(Object state) {
        afterResume(state);
    }

    @Override
    public void resumeWith(Object result) {
        Object own = ContextHolder.toOwnResult(result);
        // kotlinx waits for children before afterResume; this stub hands on at once.
        resume(own instanceof FailureResult ? new HandledFailure(((FailureResult) own).failure, false) : own);
    }

    @Override
    public void resumeWithResult(Object result) {
        resumeWith(result);
    }

    @Override
    public void dispatch(Object result) {
        resumeWith(result);
    }
}
