// Stand-in for kotlin.coroutines.CoroutineContext (obfuscated view: s()=get, o()=plus, m()=fold).
package unnamed;

public interface em extends ExecutionContext {

    default ContextElement s(ContextKey key) {
        return get(key);
    }

    default em o(CoroutineContext context) {
        return CoroutineContext.of(plus(context));
    }

    default Object m(Object initial, FoldFunction operation) {
        return fold(initial, operation);
    }
}
