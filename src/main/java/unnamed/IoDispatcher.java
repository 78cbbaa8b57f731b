/*
 * Singleton dispatcher that runs every block on the default dispatcher's shared scheduler, passing
 * true as the second argument.
 */
package unnamed;

public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        DefaultDispatcher.DEFAULT.scheduler.dispatch(block, true);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        MiscUtils.checkParallelism(parallelism);
        // A request at or above MAX_PARALLELISM returns this dispatcher itself; smaller values go
        // to the superclass implementation.
        return parallelism >= IoDispatcherConfig.MAX_PARALLELISM ? this : super.limitedParallelism(parallelism);
    }
}
