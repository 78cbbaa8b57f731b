// Stand-in for kotlin.coroutines.CoroutineContext.Element (a context holding just itself).
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ContextElement extends CoroutineContextImpl, kotlin.coroutines.CoroutineContext.Element {

    @Override
    kotlin.coroutines.CoroutineContext.Key<?> getKey();

    @Override
    default ContextElement get(ContextKey key) {
        return ContextKey.same(getKey(), key) ? this : null;
    }

    @Override
    default CoroutineContext minusKey(ContextKey key) {
        return ContextKey.same(getKey(), key) ? EmptyContext.INSTANCE : this;
    }

    @Override
    default Object fold(Object initial, FoldFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    default CoroutineContext plus(CoroutineContext context) {
        return CombinedContext.plus(this, context);
    }

    @Override
    @SuppressWarnings("unchecked")
    default <R> R fold(R initial, Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
        return (R) fold((Object) initial, FoldFunction.of(operation));
    }

    @Override
    @SuppressWarnings("unchecked")
    default <E extends kotlin.coroutines.CoroutineContext.Element> E get(kotlin.coroutines.CoroutineContext.Key<E> key) {
        return (E) get(ContextKey.of(key));
    }

    @Override
    default kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key<?> key) {
        return minusKey(ContextKey.of(key));
    }

    @Override
    default kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return plus(CoroutineContext.of(context));
    }
}
