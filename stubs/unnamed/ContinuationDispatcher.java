// Stand-in for kotlinx.coroutines.CoroutineDispatcher (alias of gm).
package unnamed;

public abstract class ContinuationDispatcher extends gm {
}
