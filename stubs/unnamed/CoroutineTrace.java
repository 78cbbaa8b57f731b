// Stand-in for kotlinx.coroutines.internal.DiagnosticCoroutineContextException (carries the context as a suppressed exception).
package unnamed;

public final class CoroutineTrace extends RuntimeException {
    public final transient kotlin.coroutines.CoroutineContext context;

    public CoroutineTrace(kotlin.coroutines.CoroutineContext context) {
        // getMessage returns the context here, but null in kotlinx.
        super(String.valueOf(context));
        this.context = context;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(context);
    }
}
