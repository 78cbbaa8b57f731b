// Stand-in for kotlinx.coroutines.CancellableContinuationImpl: suspends once, resumes once with a value or failure, can be cancelled.
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

public class CompletionState implements ContextHolder, CallerFrame {
    private static final int UNDECIDED = 0;
    private static final int SUSPENDED = 1;
    private static final int RESUMED = 2;
    private static final int NO_INDEX = 536870911;

    private static final AtomicIntegerFieldUpdater<CompletionState> DECISION =
            AtomicIntegerFieldUpdater.newUpdater(CompletionState.class, "_decisionAndIndex");
    private static final AtomicReferenceFieldUpdater<CompletionState, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(CompletionState.class, Object.class, "_state");

    public static final long STATE_OFFSET = UnsafeOffsets.of(CompletionState.class, "_state");
    public static final long DECISION_OFFSET = UnsafeOffsets.of(CompletionState.class, "_decisionAndIndex");

    private volatile int _decisionAndIndex = NO_INDEX;
    private volatile Object _state = NotCompleted.ACTIVE;

    public final int resumeMode;
    public final kotlin.coroutines.Continuation target;
    public final CoroutineContextImpl context;
    private volatile kotlinx.coroutines.DisposableHandle parentHandle;

    /** Active state that carries a cancellation handler. */
    private static final class HandlerState implements NotCompleted {
        final Object handler;

        HandlerState(Object handler) {
            this.handler = handler;
        }
    }

    /** Failure state of a cancelled continuation. */
    public static final class Cancelled extends HandledFailure {
        public Cancelled(Throwable cause) {
            super(cause, false);
        }
    }

    public CompletionState(int resumeMode, kotlin.coroutines.Continuation delegate) {
        this.resumeMode = resumeMode;
        this.target = delegate;
        this.context = CoroutineContext.of(delegate.getContext());
    }

    @Override
    public CoroutineContextImpl getContext() {
        return context;
    }

    @Override
    public CallerFrame callerFrame() {
        return target instanceof CallerFrame ? (CallerFrame) target : null;
    }

    public final Object currentState() {
        return _state;
    }

    public final boolean isCompleted() {
        return !(_state instanceof NotCompleted);
    }

    /** Cancels this continuation when the job of its context is cancelled. */
    public final void initCancellability() {
        kotlinx.coroutines.Job parent = context.get(kotlinx.coroutines.Job.Key);
        if (parent == null || isCompleted()) {
            return;
        }
        kotlinx.coroutines.DisposableHandle handle = parent.invokeOnCompletion(true, true, cause -> {
            setException(findCause(parent));
            complete();
            return Unit.INSTANCE;
        });
        parentHandle = handle;
        if (isCompleted()) {
            handle.dispose();
            parentHandle = null;
        }
    }

    public Throwable findCause(Object parent) {
        if (parent instanceof kotlinx.coroutines.Job) {
            return ((kotlinx.coroutines.Job) parent).getCancellationException();
        }
        return new CancellationException("Parent job is cancelled");
    }

    /** Whether this continuation is reused by its dispatched continuation. */
    public final boolean isSet() {
        return resumeMode == 2 && target instanceof DispatchedContinuation;
    }

    public final void setException(Throwable cause) {
        cancel(cause);
    }

    /** Releases the link to the parent job. */
    public final void complete() {
        kotlinx.coroutines.DisposableHandle handle = parentHandle;
        if (handle != null) {
            handle.dispose();
            parentHandle = null;
        }
    }

    public final void detach() {
        complete();
    }

    public final void invokeOnCancellation(Object handler) {
        while (true) {
            Object state = _state;
            if (state == NotCompleted.ACTIVE) {
                if (STATE.compareAndSet(this, state, new HandlerState(handler))) {
                    return;
                }
            } else if (state instanceof HandlerState) {
                throw new IllegalStateException("It's prohibited to register multiple handlers, tried to register "
                        + handler + ", already has " + ((HandlerState) state).handler);
            } else {
                if (state instanceof Cancelled) {
                    callHandler(handler, ((Cancelled) state).cause);
                }
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void callHandler(Object handler, Throwable cause) {
        try {
            if (handler instanceof CancelHandle) {
                ((CancelHandle) handler).onCancel(cause);
            } else if (handler instanceof Function1) {
                ((Function1<Object, Object>) handler).invoke(cause);
            } else if (handler instanceof Runnable) {
                ((Runnable) handler).run();
            }
        } catch (Throwable failure) {
            // A failing handler goes straight to the current thread's uncaught-exception handler
            // here, while kotlinx.coroutines wraps it in a CompletionHandlerException and passes
            // it through the context's coroutine exception handling.
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, failure);
        }
    }

    public final boolean cancel(Throwable cause) {
        while (true) {
            Object state = _state;
            if (!(state instanceof NotCompleted)) {
                return false;
            }
            Throwable reason = cause != null ? cause : new CancellationException("Continuation " + this + " was cancelled normally");
            if (STATE.compareAndSet(this, state, new Cancelled(reason))) {
                if (state instanceof HandlerState) {
                    callHandler(((HandlerState) state).handler, reason);
                }
                complete();
                dispatchResume();
                return true;
            }
        }
    }

    /** Resumes with a value, or with a failure when given a FailureResult. */
    public final void complete(Object value) {
        resumeWith(value);
    }

    public final void resume(Object value) {
        resumeImpl(value);
    }

    /** Resumes on the current thread; the dispatcher argument is not needed for that. */
    public final void handle(Object dispatcher) {
        resumeImpl(Unit.INSTANCE);
    }

    @Override
    public final void resumeWith(Object result) {
        Object own = ContextHolder.toOwnResult(result);
        if (own instanceof FailureResult) {
            resumeImpl(new HandledFailure(((FailureResult) own).failure, false));
        } else {
            resumeImpl(own);
        }
    }

    @Override
    public final void resumeWithResult(Object result) {
        resumeWith(result);
    }

    @Override
    public final void dispatch(Object result) {
        resumeWith(result);
    }

    private void resumeImpl(Object proposed) {
        while (true) {
            Object state = _state;
            if (state instanceof NotCompleted) {
                if (STATE.compareAndSet(this, state, proposed)) {
                    complete();
                    dispatchResume();
                    return;
                }
            } else {
                // A resume after cancellation is always dropped silently here, while
                // kotlinx.coroutines drops only the first one and throws on any later resume.
                if (state instanceof Cancelled) {
                    return;
                }
                throw new IllegalStateException("Already resumed, but proposed with update " + proposed);
            }
        }
    }

    private boolean trySuspend() {
        while (true) {
            int current = _decisionAndIndex;
            int decision = current >> 29;
            if (decision == UNDECIDED) {
                if (DECISION.compareAndSet(this, current, (SUSPENDED << 29) + (current & NO_INDEX))) {
                    return true;
                }
            } else if (decision == RESUMED) {
                return false;
            } else {
                throw new IllegalStateException("Already suspended");
            }
        }
    }

    private boolean tryResume() {
        while (true) {
            int current = _decisionAndIndex;
            int decision = current >> 29;
            if (decision == UNDECIDED) {
                if (DECISION.compareAndSet(this, current, (RESUMED << 29) + (current & NO_INDEX))) {
                    return true;
                }
            } else if (decision == SUSPENDED) {
                return false;
            } else {
                throw new IllegalStateException("Already resumed");
            }
        }
    }

    private void dispatchResume() {
        if (tryResume()) {
            return;
        }
        Object state = _state;
        Throwable failure = exceptionOf(state);
        Object result = failure != null ? new FailureResult(failure) : valueOf(state);
        // The target is resumed directly on the thread that completed this continuation, whatever
        // resumeMode says, while kotlinx.coroutines hands a dispatched resume to the context's
        // dispatcher.
        if (target instanceof ContextHolder) {
            ((ContextHolder) target).resumeWith(result);
        } else {
            ContextHolder.resume(target, result);
        }
    }

    /** The suspension marker while waiting; the value, or a thrown failure, once resumed. */
    public final Object getResult() {
        if (trySuspend()) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        // Unlike kotlinx.coroutines in its cancellable modes, this does not check that the
        // context's job is still active before returning the value.
        Object state = _state;
        Throwable failure = exceptionOf(state);
        if (failure != null) {
            throw CompletionState.<RuntimeException>sneakyThrow(failure);
        }
        return valueOf(state);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable failure) throws T {
        throw (T) failure;
    }

    public Throwable exceptionOf(Object state) {
        return state instanceof HandledFailure ? ((HandledFailure) state).cause : null;
    }

    public Object valueOf(Object state) {
        return state instanceof CompletedState ? ((CompletedState) state).result : state;
    }

    @Override
    public String toString() {
        return "CancellableContinuation(" + target + "){" + _state + "}";
    }
}
