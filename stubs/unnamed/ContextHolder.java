// Stand-in for kotlin.coroutines.Continuation (renamed: getContext/context, resumeWith/dispatch/resumeWithResult).
package unnamed;

public interface ContextHolder extends kotlin.coroutines.Continuation<Object> {

    @Override
    default CoroutineContext getContext() {
        return context();
    }

    default CoroutineContextImpl context() {
        return CoroutineContext.of(getContext());
    }

    default void dispatch(Object result) {
        resumeWith(result);
    }

    default void resumeWithResult(Object result) {
        dispatch(result);
    }

    @Override
    default void resumeWith(Object result) {
        resumeWithResult(result);
    }

    /** Records the thread context to restore when an undispatched coroutine completes. */
    default void saveThreadContext(kotlin.coroutines.CoroutineContext context, Object state) {
        if (this instanceof UndispatchedCoroutine) {
            ((UndispatchedCoroutine) this).setContext(CoroutineContext.of(context), state);
        }
    }

    /** A Kotlin failure becomes a FailureResult; anything else passes unchanged. */
    static Object toOwnResult(Object result) {
        if (result instanceof kotlin.Result.Failure) {
            return new FailureResult(((kotlin.Result.Failure) result).exception);
        }
        return result;
    }

    /** A FailureResult becomes a Kotlin failure; anything else passes unchanged. */
    static Object toKotlinResult(Object result) {
        if (result instanceof FailureResult) {
            return kotlin.ResultKt.createFailure(((FailureResult) result).failure);
        }
        return result;
    }

    /** Resumes any continuation, converting the failure form to what it expects. */
    static void resume(kotlin.coroutines.Continuation continuation, Object result) {
        if (continuation instanceof ContextHolder) {
            continuation.resumeWith(toOwnResult(result));
        } else {
            continuation.resumeWith(toKotlinResult(result));
        }
    }
}
