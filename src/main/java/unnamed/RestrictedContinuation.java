/*
 * Wraps the given completion so that its context is always the empty one and every result passes
 * one check before it is handed back.
 */
package unnamed;

/**
 * Continuation running with EmptyContext; results pass through unchanged after Lists.checkResult.
 */
public final class RestrictedContinuation extends ContinuationWrapper {

    public RestrictedContinuation(final ContextHolder completion) {
        super(completion);
    }

    @Override // unnamed.ContinuationWrapper
    public final CoroutineContext getTypeInfo() {
        return EmptyContext.INSTANCE;
    }

    @Override // unnamed.ContinuationWrapper
    public final Object transform(Object obj) {
        // An exception thrown by the check leaves transform, so a rejected result is never
        // returned.
        Lists.checkResult(obj);
        return obj;
    }
}
