// View of a context built by kotlin/kotlinx code as this package's context type.
package unnamed;

public final class ContextAdapter implements CoroutineContextImpl {
    public final kotlin.coroutines.CoroutineContext context;

    public ContextAdapter(kotlin.coroutines.CoroutineContext context) {
        this.context = context;
    }

    @Override
    public Object fold(Object initial, FoldFunction operation) {
        return context.fold(initial, operation);
    }

    @Override
    public ContextElement get(ContextKey key) {
        Object element = context.get((kotlin.coroutines.CoroutineContext.Key) ContextKey.unwrap(key));
        return element instanceof ContextElement ? (ContextElement) element : null;
    }

    @Override
    public <E extends kotlin.coroutines.CoroutineContext.Element> E get(kotlin.coroutines.CoroutineContext.Key<E> key) {
        return context.get((kotlin.coroutines.CoroutineContext.Key<E>) ContextKey.unwrap(key));
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return CoroutineContext.of(context.minusKey((kotlin.coroutines.CoroutineContext.Key<?>) ContextKey.unwrap(key)));
    }

    @Override
    public CoroutineContext plus(CoroutineContext other) {
        return CombinedContext.plus(this, other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContextAdapter ? context.equals(((ContextAdapter) other).context) : context.equals(other);
    }

    @Override
    public int hashCode() {
        return context.hashCode();
    }

    @Override
    public String toString() {
        return context.toString();
    }
}
