// Stand-in for kotlin.coroutines.CoroutineContext (alias; every context of this package is one).
package unnamed;

public interface ExecutionContext extends CoroutineContext {
}
