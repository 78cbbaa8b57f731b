// Stand-in for kotlinx.coroutines.JobSupport: this package's job, handing the work to a kotlinx job.
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.selects.SelectClause0;
import kotlinx.coroutines.selects.SelectClause1;

public class JobSupport implements LaunchedJob, JobElement, Deferred, DeferredJob {
    public final kotlinx.coroutines.Job delegate;

    public JobSupport(kotlinx.coroutines.Job delegate) {
        this.delegate = delegate;
    }

    /** A job completed by hand; a parent from the context cancels it. */
    public JobSupport(kotlinx.coroutines.Job parent, boolean active) {
        // Ignores active: the CompletableDeferred starts active, while a kotlinx JobSupport built
        // with active false starts new until start() is called.
        this(CompletableDeferredKt.CompletableDeferred(parent));
    }

    public JobSupport() {
        this(null, true);
    }

    public static JobSupport of(kotlinx.coroutines.Job job) {
        if (job == null || job instanceof JobSupport) {
            return (JobSupport) job;
        }
        return new JobSupport(job);
    }

    // ----- internal API used by the callers

    /** Starts a lazy job; 1 when it started now, 0 when it had already started. */
    public int startInternal(Object state) {
        // Ignores state and never gives the -1 retry result that kotlinx's startInternal can
        // return.
        return delegate.start() ? 1 : 0;
    }

    public Object currentState() {
        // A finished job that succeeded gives Unit here, while kotlinx keeps its completed value
        // as the state.
        return delegate.isCompleted() ? (isFailed() ? new HandledFailure(failure(), false) : Unit.INSTANCE) : NotCompleted.ACTIVE;
    }

    public CancelHandle invokeOnCompletion(boolean invokeImmediately, AwaitNode node) {
        node.job = this;
        DisposableHandle handle = delegate.invokeOnCompletion(node.isOnCancelling(), invokeImmediately, cause -> {
            node.invoke(cause);
            return Unit.INSTANCE;
        });
        return CancelHandle.of(handle);
    }

    public CancellationException cancellationException() {
        return delegate.getCancellationException();
    }

    public boolean complete(Object value) {
        if (delegate instanceof CompletableDeferred) {
            return ((CompletableDeferred) delegate).complete(value);
        }
        if (delegate instanceof kotlinx.coroutines.CompletableJob) {
            return ((kotlinx.coroutines.CompletableJob) delegate).complete();
        }
        return false;
    }

    @Override
    public boolean isFailed() {
        return delegate.isCompleted() && failure() != null;
    }

    @Override
    public Throwable failure() {
        if (!delegate.isCompleted()) {
            return null;
        }
        if (delegate instanceof kotlinx.coroutines.Deferred) {
            return ((kotlinx.coroutines.Deferred) delegate).getCompletionExceptionOrNull();
        }
        if (delegate.isCancelled()) {
            CancellationException cancellation = delegate.getCancellationException();
            return cancellation.getCause() != null ? cancellation.getCause() : cancellation;
        }
        return null;
    }

    // ----- kotlinx.coroutines.Job

    @Override
    public kotlinx.coroutines.Job getParent() {
        return delegate.getParent();
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public boolean isCompleted() {
        return delegate.isCompleted();
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public CancellationException getCancellationException() {
        return delegate.getCancellationException();
    }

    @Override
    public boolean start() {
        return delegate.start();
    }

    @Override
    public void cancel(CancellationException cause) {
        delegate.cancel(cause);
    }

    public void cancel() {
        delegate.cancel(null);
    }

    public boolean cancel(Throwable cause) {
        CancellationException cancellation = cause instanceof CancellationException ? (CancellationException) cause : null;
        if (cancellation == null && cause != null) {
            cancellation = new CancellationException(cause.getMessage());
            cancellation.initCause(cause);
        }
        delegate.cancel(cancellation);
        return true;
    }

    @Override
    public Sequence<kotlinx.coroutines.Job> getChildren() {
        return delegate.getChildren();
    }

    @Override
    public ChildHandle attachChild(ChildJob child) {
        return delegate.attachChild(child);
    }

    @Override
    public Object join(Continuation<? super Unit> continuation) {
        return delegate.join(continuation);
    }

    @Override
    public SelectClause0 getOnJoin() {
        return delegate.getOnJoin();
    }

    @Override
    public DisposableHandle invokeOnCompletion(Function1<? super Throwable, Unit> handler) {
        return delegate.invokeOnCompletion(handler);
    }

    @Override
    public DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler) {
        return delegate.invokeOnCompletion(onCancelling, invokeImmediately, handler);
    }

    @Override
    public kotlinx.coroutines.Job plus(kotlinx.coroutines.Job other) {
        return other;
    }

    // ----- kotlinx.coroutines.Deferred

    @Override
    @SuppressWarnings("unchecked")
    public Object await(Continuation<? super Object> continuation) {
        if (delegate instanceof kotlinx.coroutines.Deferred) {
            return ((kotlinx.coroutines.Deferred<Object>) delegate).await(continuation);
        }
        // A plain job is joined, so its failure is not rethrown here, while kotlinx's
        // awaitInternal rethrows the completion exception.
        return delegate.join((Continuation) continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public SelectClause1<Object> getOnAwait() {
        if (delegate instanceof kotlinx.coroutines.Deferred) {
            return ((kotlinx.coroutines.Deferred<Object>) delegate).getOnAwait();
        }
        throw new UnsupportedOperationException("Not a deferred: " + delegate);
    }

    @Override
    public Object getCompleted() {
        if (delegate instanceof kotlinx.coroutines.Deferred) {
            return ((kotlinx.coroutines.Deferred<?>) delegate).getCompleted();
        }
        if (!delegate.isCompleted()) {
            throw new IllegalStateException("This job has not completed yet");
        }
        return Unit.INSTANCE;
    }

    @Override
    public Throwable getCompletionExceptionOrNull() {
        if (delegate instanceof kotlinx.coroutines.Deferred) {
            return ((kotlinx.coroutines.Deferred<?>) delegate).getCompletionExceptionOrNull();
        }
        return failure();
    }

    // ----- kotlin.coroutines.CoroutineContext.Element

    @Override
    public kotlin.coroutines.CoroutineContext.Key<?> getKey() {
        return kotlinx.coroutines.Job.Key;
    }

    @Override
    public <E extends kotlin.coroutines.CoroutineContext.Element> E get(kotlin.coroutines.CoroutineContext.Key<E> key) {
        return kotlinx.coroutines.Job.DefaultImpls.get(this, key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
        return kotlinx.coroutines.Job.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key<?> key) {
        return kotlinx.coroutines.Job.DefaultImpls.minusKey(this, key);
    }

    @Override
    public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return kotlinx.coroutines.Job.DefaultImpls.plus(this, context);
    }

    @Override
    public String toString() {
        return "JobSupport{" + delegate + "}";
    }
}
