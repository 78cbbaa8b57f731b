// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler (handles an uncaught coroutine failure).
package unnamed;

/**
 * Unlike kotlinx.coroutines' CoroutineExceptionHandler, this interface is not a coroutine context
 * element and has no key.
 */
public interface ExceptionHandler {

    void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception);
}
