// Stand-in for kotlinx.coroutines.Dispatchers.Default as a shared instance: hands every block to DefaultDispatcher.
package unnamed;

public final class SharedDispatcher extends ModeBase {
    public static final SharedDispatcher INSTANCE = new SharedDispatcher();

    private SharedDispatcher() {
    }

    @Override
    public void dispatch(CoroutineContextImpl context, Runnable block) {
        DefaultDispatcher.DEFAULT.dispatch(context, block);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
