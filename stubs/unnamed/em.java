// Stand-in for kotlin.coroutines.CoroutineContext (obfuscated view: o() = plus, returning this type).
package unnamed;

public interface em extends ExecutionContext {

    default em o(CoroutineContext context) {
        return CoroutineContext.of(plus(context));
    }
}
