// Stand-in for kotlin.coroutines.CombinedContext (left context plus one element, interceptor kept last).
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;

public final class CombinedContext implements CoroutineContextImpl {
    public final CoroutineContextImpl left;
    public final kotlin.coroutines.CoroutineContext.Element element;

    public CombinedContext(CoroutineContextImpl left, kotlin.coroutines.CoroutineContext.Element element) {
        this.left = left;
        this.element = element;
    }

    /**
     * Null and EmptyContext count as empty here as well as EmptyCoroutineContext, while Kotlin's
     * CombinedContext compares only against EmptyCoroutineContext.
     */
    public static boolean isEmpty(kotlin.coroutines.CoroutineContext context) {
        return context == null || context == EmptyContext.INSTANCE || context == kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }

    public static CoroutineContext plus(CoroutineContext left, kotlin.coroutines.CoroutineContext right) {
        if (isEmpty(right)) {
            return left;
        }
        return CoroutineContext.of((kotlin.coroutines.CoroutineContext) right.fold(left, new FoldFunction(1)));
    }

    public static CoroutineContextImpl plusElement(CoroutineContextImpl acc, kotlin.coroutines.CoroutineContext.Element element) {
        CoroutineContextImpl removed = CoroutineContext.of(acc.minusKey((kotlin.coroutines.CoroutineContext.Key<?>) element.getKey()));
        if (isEmpty(removed)) {
            return CoroutineContext.of(element);
        }
        kotlin.coroutines.CoroutineContext.Element interceptor = removed.get(ContinuationInterceptor.Key);
        if (interceptor == null) {
            return new CombinedContext(removed, element);
        }
        CoroutineContextImpl rest = CoroutineContext.of(removed.minusKey(ContinuationInterceptor.Key));
        if (isEmpty(rest)) {
            return new CombinedContext(CoroutineContext.of(element), interceptor);
        }
        return new CombinedContext(new CombinedContext(rest, element), interceptor);
    }

    @Override
    public ContextElement get(ContextKey key) {
        Object found = get((kotlin.coroutines.CoroutineContext.Key) key);
        return found instanceof ContextElement ? (ContextElement) found : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends kotlin.coroutines.CoroutineContext.Element> E get(kotlin.coroutines.CoroutineContext.Key<E> key) {
        CombinedContext current = this;
        while (true) {
            if (ContextKey.same(current.element.getKey(), key)) {
                return (E) current.element;
            }
            CoroutineContextImpl next = current.left;
            if (next instanceof CombinedContext) {
                current = (CombinedContext) next;
            } else {
                return next.get(key);
            }
        }
    }

    @Override
    public Object fold(Object initial, FoldFunction operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        if (ContextKey.same(element.getKey(), key)) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        if (isEmpty(newLeft)) {
            return CoroutineContext.of(element);
        }
        return new CombinedContext(CoroutineContext.of(newLeft), element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return plus(this, context);
    }

    private int size() {
        int size = 2;
        CoroutineContextImpl current = left;
        while (current instanceof CombinedContext) {
            current = ((CombinedContext) current).left;
            size++;
        }
        return size;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedContext) || ((CombinedContext) other).size() != size()) {
            return false;
        }
        CombinedContext that = (CombinedContext) other;
        CombinedContext current = this;
        while (true) {
            if (!current.element.equals(that.get((kotlin.coroutines.CoroutineContext.Key) current.element.getKey()))) {
                return false;
            }
            CoroutineContextImpl next = current.left;
            if (next instanceof CombinedContext) {
                current = (CombinedContext) next;
            } else {
                return next.equals(that.get((kotlin.coroutines.CoroutineContext.Key) ((kotlin.coroutines.CoroutineContext.Element) unwrapElement(next)).getKey()));
            }
        }
    }

    private static Object unwrapElement(CoroutineContextImpl context) {
        return context instanceof ContextAdapter ? ((ContextAdapter) context).context : context;
    }

    @Override
    public int hashCode() {
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("[").append(fold("", new FoldFunction(0) {
            @Override
            public Object invoke(Object acc, Object e) {
                String text = (String) acc;
                return text.isEmpty() ? e.toString() : text + ", " + e;
            }
        })).append("]").toString();
    }
}
