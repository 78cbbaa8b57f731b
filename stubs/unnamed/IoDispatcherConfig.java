// Stand-in for the kotlinx.coroutines Dispatchers.IO parallelism limit.
package unnamed;

public final class IoDispatcherConfig {
    /**
     * Ignores the kotlinx.coroutines.io.parallelism system property, which kotlinx reads to
     * override this default.
     */
    public static final int MAX_PARALLELISM = Math.max(64, Runtime.getRuntime().availableProcessors());

    private IoDispatcherConfig() {
    }
}
