// Stand-in for CameraX's Logger level check (inlined, renamed).
package unnamed;

public final class Logging {
    private Logging() {
    }

    public static boolean canLog(int level, String tag) {
        return LogConfig.isLoggable(level, tag);
    }
}
