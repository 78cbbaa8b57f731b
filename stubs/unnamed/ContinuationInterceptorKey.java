// Stand-in for kotlin.coroutines.ContinuationInterceptor.Key (KEY = the key).
package unnamed;

public final class ContinuationInterceptorKey extends ContextKey.Alias {
    public static final ContinuationInterceptorKey KEY = new ContinuationInterceptorKey();

    private ContinuationInterceptorKey() {
        super(kotlin.coroutines.ContinuationInterceptor.Key);
    }
}
