// Stand-in for kotlinx.coroutines UndispatchedMarker (context element and key marking an undispatched start).
package unnamed;

public final class DispatchMarker implements ContextElement, ContextKey {
    public static final DispatchMarker KEY = new DispatchMarker();

    private DispatchMarker() {
    }

    @Override
    public kotlin.coroutines.CoroutineContext.Key<?> getKey() {
        return this;
    }

    @Override
    public String toString() {
        return "UndispatchedMarker";
    }
}
