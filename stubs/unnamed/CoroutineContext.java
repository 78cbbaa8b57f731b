// Stand-in for kotlin.coroutines.CoroutineContext (renamed readable view: fold/get/minusKey/plus on own key and fold types).
package unnamed;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext extends kotlin.coroutines.CoroutineContext {

    Object fold(Object initial, FoldFunction operation);

    ContextElement get(ContextKey key);

    CoroutineContext minusKey(ContextKey key);

    CoroutineContext plus(CoroutineContext context);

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
        return plus(of(context));
    }

    /** Views any Kotlin context as this type; own contexts are returned as they are. */
    static CoroutineContextImpl of(kotlin.coroutines.CoroutineContext context) {
        if (context == null) {
            return null;
        }
        if (context instanceof CoroutineContextImpl) {
            return (CoroutineContextImpl) context;
        }
        if (context == kotlin.coroutines.EmptyCoroutineContext.INSTANCE) {
            return EmptyContext.INSTANCE;
        }
        return new ContextAdapter(context);
    }
}
