// Stand-in for kotlin.coroutines.ContinuationInterceptor.Key (obfuscated; Z = the key).
package unnamed;

public final class z3 extends ContextKey.Alias {
    public static final z3 Z = new z3();

    private z3() {
        super(kotlin.coroutines.ContinuationInterceptor.Key);
    }
}
