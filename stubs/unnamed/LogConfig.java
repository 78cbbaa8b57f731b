// Stand-in for camera-pipe's Log level check (inlined, renamed).
package unnamed;

import android.util.Log;

public final class LogConfig {
    private LogConfig() {
    }

    public static boolean isLoggable(int level, String tag) {
        return Log.isLoggable(tag, level);
    }
}
