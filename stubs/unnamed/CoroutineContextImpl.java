// Stand-in for kotlin.coroutines.CoroutineContext: the context type every context of this package
// implements (plusContext = plus, returning this type).
package unnamed;

public interface CoroutineContextImpl extends ExecutionContext {

    default CoroutineContextImpl plusContext(CoroutineContext context) {
        return CoroutineContext.of(plus(context));
    }
}
