// Stand-in for camera-pipe's DurationNs/TimestampNs formatting (inlined, renamed): nanoseconds as milliseconds.
package unnamed;

import java.util.Locale;

public final class TimestampFormat {
    private TimestampFormat() {
    }

    public static String format(long nanos) {
        return String.format(Locale.ROOT, "%.3f ms", nanos / 1_000_000.0);
    }
}
