/*
 * A coroutine context element that is a one-entry context under its own key. get returns this
 * object only for an equal key. minusKey gives the empty context for that key and this object for
 * any other. fold applies the operation once to this element. plus hands both contexts to a shared
 * helper.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class KeyedElement implements Interceptor {
    public final ContextKey key;

    public KeyedElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public Interceptor get(ContextKey key) {
        if (Intrinsics.areEqual(getKey(), key)) {
            return this;
        }
        return null;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return Intrinsics.areEqual(getKey(), key) ? EmptyContext.INSTANCE : this;
    }

    @Override
    public final Object fold(Object initial, FoldFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext other) {
        return ChannelHelpersKt.plusContext(this, other);
    }
}
