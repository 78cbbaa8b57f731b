// Stand-in for kotlinx.coroutines.CoroutineDispatcher (readable view; a real kotlinx dispatcher).
package unnamed;

public abstract class CoroutineDispatcher extends DispatcherContext {

    public CoroutineDispatcher limitedParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
        return new LimitedDispatcher(this, parallelism);
    }
}
