/*
 * Singleton context that holds no elements: lookups give null, folding returns the initial value,
 * removing a key returns itself, and adding another context simply yields that context.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyContext implements TaskContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final Object fold(Object initial, FoldFunction operation) {
        return initial;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public final TaskContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public final TaskContext plus(TaskContext context) {
        // Empty acts as the identity for plus, so no combined object is built.
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
