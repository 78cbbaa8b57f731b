// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (state machine frame resumed through invokeSuspend).
package unnamed;

import java.io.Serializable;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class BaseContinuation implements Continuation, CallFrame, Serializable {
    public final kotlin.coroutines.Continuation completion;
    public ContextHolder intercepted;
    private CoroutineContextImpl context;

    public BaseContinuation(kotlin.coroutines.Continuation completion) {
        this.completion = completion;
    }

    public BaseContinuation(kotlin.coroutines.Continuation completion, kotlin.coroutines.CoroutineContext context) {
        this.completion = completion;
        this.context = CoroutineContext.of(context);
    }

    /** Runs the next step of the state machine; returns the suspension marker or the outcome. */
    public Object invokeSuspend(Object result) {
        return continueWith(result);
    }

    public Object continueWith(Object result) {
        // Kotlin declares invokeSuspend abstract; here a subclass that overrides neither method
        // fails on its first resume.
        throw new IllegalStateException("No state machine in " + getClass().getName());
    }

    @Override
    public CoroutineContextImpl getContext() {
        if (context == null) {
            if (completion == null) {
                return EmptyContext.INSTANCE;
            }
            context = CoroutineContext.of(completion.getContext());
        }
        return context;
    }

    @Override
    public CoroutineContextImpl context() {
        return getContext();
    }

    @Override
    public void resumeWith(Object result) {
        BaseContinuation current = this;
        Object param = ContextHolder.toOwnResult(result);
        while (true) {
            kotlin.coroutines.Continuation next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable failure) {
                outcome = new FailureResult(failure);
            }
            current.releaseIntercepted();
            if (next instanceof BaseContinuation) {
                current = (BaseContinuation) next;
                param = outcome;
            } else {
                // A null completion ends the loop silently here; Kotlin's BaseContinuationImpl
                // requires a completion and throws on null.
                if (next != null) {
                    ContextHolder.resume(next, outcome);
                }
                return;
            }
        }
    }

    @Override
    public void resumeWithResult(Object result) {
        resumeWith(result);
    }

    @Override
    public void dispatch(Object result) {
        resumeWith(result);
    }

    protected void releaseIntercepted() {
        ContextHolder holder = this.intercepted;
        // Only resets the field; Kotlin hands the intercepted continuation back to the context's
        // ContinuationInterceptor and marks it completed.
        if (holder != null && holder != this) {
            this.intercepted = this;
        }
    }

    @Override
    public CallFrame asParent() {
        return completion instanceof CallFrame ? (CallFrame) completion : null;
    }

    @Override
    public CallerFrame callerFrame() {
        return completion instanceof CallerFrame ? (CallerFrame) completion : null;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        return completion instanceof CoroutineStackFrame ? (CoroutineStackFrame) completion : null;
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
