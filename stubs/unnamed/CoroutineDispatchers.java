// Stand-in for kotlinx.coroutines.Dispatchers (this package's dispatchers).
package unnamed;

public final class CoroutineDispatchers {
    public static final CoroutineDispatcher DEFAULT = DefaultDispatcher.DEFAULT;
    public static final CoroutineDispatcher IO = IoDispatcher.INSTANCE;

    private CoroutineDispatchers() {
    }
}
