// Stand-in for the well-known context keys of kotlinx.coroutines (Job.Key, ContinuationInterceptor.Key) as this
// package's key type; they match the kotlinx keys in this package's contexts and in adapted kotlinx contexts.
package unnamed;

public final class ContextKeys {
    public static final ContextKey JOB = ContextKey.of(kotlinx.coroutines.Job.Key);
    public static final ContextKey DISPATCHER = ContextKey.of(kotlin.coroutines.ContinuationInterceptor.Key);
    public static final ContextKey INTERCEPTOR = DISPATCHER;

    private ContextKeys() {
    }
}
