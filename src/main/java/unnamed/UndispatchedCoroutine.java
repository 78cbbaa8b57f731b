/*
 * Resumes a wrapped continuation while keeping per-thread context state consistent. A context and
 * state pair saved by setContext is restored and removed first. The continuation's own context
 * state is then installed around resumeWith and restored afterwards. threadLocalIsSet and
 * threadLocalContext are shared by setContext, restoreThreadLocal and resume. The flag is never
 * reset once true, so later checks depend on whether the ThreadLocal still holds a pair.
 */
package unnamed;

/**
 * Holds a context and state pair in a ThreadLocal. resume consumes it before handing the value on.
 */
public final class UndispatchedCoroutine extends ScopeCoroutine {

    /**
     * Set by setContext. Volatile, so a write on one thread is visible to restoreThreadLocal and
     * resume on another.
     */
    private volatile boolean threadLocalIsSet;
    /**
     * Holds a BooleanPair of context and state, per thread.
     */
    public final ThreadLocal threadLocalContext;

    public UndispatchedCoroutine(CoroutineContext context, BaseContinuation baseContinuation) {
        // DispatchMarker.KEY is added when the context lacks it, and left alone when present.
        super(baseContinuation, context.get(DispatchMarker.KEY) == null ? context.plus(DispatchMarker.KEY) : context);

        this.threadLocalContext = new ThreadLocal();

        // When the continuation's interceptor is not a CoroutineDispatcher, the state is
        // normalized and stored at once.
        if (!(baseContinuation.getContext().get(AssistantContracts.INTERCEPTOR_KEY) instanceof CoroutineDispatcher)) {
            Object obj = CameraUtils.normalizeState(context, null);
            CameraUtils.restoreState(context, obj);
            setContext(context, obj);
        }
    }

    /**
     * The pair is stored per thread, so it is seen only by resume or restoreThreadLocal running on
     * the thread that called this.
     */
    public final void setContext(CoroutineContext context, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocalContext.set(new BooleanPair(context, obj));
    }

    /**
     * Always removes the stored pair. Returns false only when a pair was set and has since been
     * consumed; otherwise true.
     */
    public final boolean restoreThreadLocal() {
        boolean isSet = this.threadLocalIsSet;
        boolean cleared = true;
        if (!isSet || this.threadLocalContext.get() != null) {
            cleared = false;
        }
        this.threadLocalContext.remove();
        return !cleared;
    }

    @Override
    public void resume(Object obj) {
        // The saved pair, if any, is handed back to handleResult and removed before the continuation
        // resumes.
        if (this.threadLocalIsSet) {
            BooleanPair pair = (BooleanPair) this.threadLocalContext.get();
            if (pair != null) {
                CameraUtils.restoreState((CoroutineContext) pair.context, pair.value);
            }
            this.threadLocalContext.remove();
        }
        obj = CommonUtils.unwrapValue(obj);
        ContextHolder ownerContinuation = this.continuation;
        CoroutineContext coroutineContext = ownerContinuation.getContext();
        // The state normalizeState returns is what restoreState in the finally block later takes.
        // NO_THREAD_ELEMENTS means no completion is looked up.
        Object updateThreadContext = CameraUtils.normalizeState(coroutineContext, null);
        // A non-null completion's restoreThreadLocal then decides whether this method restores the
        // state. A null one means the finally block always restores it.
        UndispatchedCoroutine threadLocalContextIfNeeded = updateThreadContext != CameraUtils.NO_THREAD_ELEMENTS ? MiscUtils.updateUndispatchedCompletion(ownerContinuation, coroutineContext, updateThreadContext) : null;
        try {
            this.continuation.resumeWith(obj);
        } finally {
            // Restores the continuation's context unless this object's pair was set and already
            // consumed.
            if (threadLocalContextIfNeeded == null || threadLocalContextIfNeeded.restoreThreadLocal()) {
                CameraUtils.restoreState(coroutineContext, updateThreadContext);
            }
        }
    }
}
