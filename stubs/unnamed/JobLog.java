// Stand-in for okhttp's TaskLogger (inlined OkHttp, renamed): FINE log lines for task runs.
package unnamed;

import java.util.logging.Logger;

public final class JobLog {
    private JobLog() {
    }

    public static void log(Logger logger, ScheduledJob job, JobQueue queue, String message) {
        logger.fine(queue.label + " " + String.format("%-22s", message) + ": " + job.name);
    }

    public static String formatDuration(long nanos) {
        String text;
        if (nanos <= -999_500_000L) {
            text = (nanos - 500_000_000L) / 1_000_000_000L + " s ";
        } else if (nanos <= -999_500L) {
            text = (nanos - 500_000L) / 1_000_000L + " ms";
        } else if (nanos <= 0L) {
            text = (nanos - 500L) / 1_000L + " µs";
        } else if (nanos < 999_500L) {
            text = (nanos + 500L) / 1_000L + " µs";
        } else if (nanos < 999_500_000L) {
            text = (nanos + 500_000L) / 1_000_000L + " ms";
        } else {
            text = (nanos + 500_000_000L) / 1_000_000_000L + " s ";
        }
        return String.format("%6s", text);
    }
}
