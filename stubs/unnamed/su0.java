// Obfuscated kotlinx.coroutines helpers: g = handleCoroutineException.
package unnamed;

public final class su0 {

    private su0() {
    }

    public static void g(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
