// Stand-in for the holder of kotlin.coroutines.ContinuationInterceptor.Key (obfuscated; Z = the key).
package unnamed;

public final class z3 {
    public static final ContextKey Z = ContextKeys.INTERCEPTOR;

    private z3() {
    }
}
