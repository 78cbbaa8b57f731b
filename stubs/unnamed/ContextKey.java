// Stand-in for kotlin.coroutines.CoroutineContext.Key (own keys, plus a view of any Kotlin key).
package unnamed;

public interface ContextKey extends kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {

    static ContextKey of(kotlin.coroutines.CoroutineContext.Key<?> key) {
        if (key == null || key instanceof ContextKey) {
            return (ContextKey) key;
        }
        return new Alias(key);
    }

    /** The Kotlin key behind a view, or the key itself. */
    static Object unwrap(Object key) {
        return key instanceof Alias ? ((Alias) key).key : key;
    }

    static boolean same(Object first, Object second) {
        Object a = unwrap(first);
        Object b = unwrap(second);
        return a == b || (a != null && a.equals(b));
    }

    class Alias implements ContextKey {
        public final kotlin.coroutines.CoroutineContext.Key<?> key;

        public Alias(kotlin.coroutines.CoroutineContext.Key<?> key) {
            this.key = key;
        }

        @Override
        public boolean equals(Object other) {
            return other == this || ContextKey.unwrap(other) == key;
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public String toString() {
            return String.valueOf(key);
        }
    }
}
