// Stand-in for kotlin.coroutines.CoroutineContext.Element / ContinuationInterceptor as keyed elements implement it.
package unnamed;

public interface Interceptor extends ContextElement {

    @Override
    default Interceptor get(ContextKey key) {
        return ContextKey.same(getKey(), key) ? this : null;
    }
}
