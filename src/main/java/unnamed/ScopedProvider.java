/*
 * Memoizes one delegate result. of returns an existing ScopedProvider unchanged; otherwise it
 * wraps the delegate with value set to UNSET.
 */
package unnamed;

// Caches the first value produced by the delegate, using double-checked locking.
public final class ScopedProvider implements InstanceProvider {
    /**
     * A sentinel that separates "not computed yet" from a computed null, so null results are
     * cached as well.
     */
    public static final Object UNSET = new Object();

    public volatile Object value;
    public volatile InstanceProvider delegate;

    @Override
    public Object get() {
        Object localValue = this.value;
        if (localValue != UNSET) {
            return localValue;
        }
        synchronized (this) {
            Object result = this.value;
            if (result == UNSET) {
                result = this.delegate.get();
                // Re-read after the delegate returns. A recursive get on the same thread may
                // already have stored a value, and a result that is a different object throws.
                Object existing = this.value;
                if (existing != UNSET && existing != result) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + existing + " & " + result + ". This is likely due to a circular dependency.");
                }
                this.value = result;
                // The delegate is dropped once the value is stored, and the fast path never reads
                // it again.
                this.delegate = null;
            }
            return result;
        }
    }

    public static InstanceProvider of(InstanceProvider delegate) {
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider provider = new ScopedProvider();
        provider.value = UNSET;
        provider.delegate = delegate;
        return provider;
    }
}
