// Stand-in for kotlinx.coroutines.BuildersKt.launch (alias of CloseUtils.launch).
package unnamed;

public final class Launcher {

    private Launcher() {
    }

    public static LaunchedJob launch(Object scope, kotlin.coroutines.CoroutineContext context, Object block, int mask) {
        return CloseUtils.launch(scope, context, block, mask);
    }
}
