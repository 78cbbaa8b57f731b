// Stand-in for the kotlinx.coroutines.scheduling defaults (pool sizes, idle time, name).
package unnamed;

import java.util.concurrent.TimeUnit;

public final class SchedulerSettings {
    /**
     * These values are fixed, while kotlinx.coroutines lets system properties override them.
     */
    public static final int corePoolSize = Math.max(2, Runtime.getRuntime().availableProcessors());
    public static final int maxPoolSize = 2097150;
    public static final long idleTimeout = TimeUnit.SECONDS.toNanos(60);
    public static final String poolName = "DefaultDispatcher";

    private SchedulerSettings() {
    }
}
