// Stand-in for kotlin.coroutines.CoroutineContext.Key (alias of ContextKey).
package unnamed;

public interface BaseKey extends ContextKey {
}
