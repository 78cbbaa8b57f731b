// Stand-in for Dagger's DoubleCheck (inlined, renamed): asks its provider once and keeps the instance.
package unnamed;

public final class LazyProvider implements LazyFactory {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public ObjectSupplier provider;

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // Skips Dagger's check, which throws when a recursive get produced another
                    // instance.
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
