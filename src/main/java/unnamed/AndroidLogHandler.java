/*
 * Forwards java.util.logging records to Android's Log, mapping each level to one of three
 * priorities, choosing a tag and splitting long messages into separate log lines.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class AndroidLogHandler extends Handler {
    /**
     * Shared instance; close and flush do nothing because each record is written as soon as it is
     * published.
     */
    public static final AndroidLogHandler INSTANCE = new AndroidLogHandler();

    @Override // java.util.logging.Handler
    public void close() {}

    @Override // java.util.logging.Handler
    public void flush() {}

    @Override // java.util.logging.Handler
    public void publish(LogRecord logRecord) {
        // These getClass calls throw NullPointerException for a null record, logger name or
        // message before anything is logged.
        logRecord.getClass();
        String loggerName = logRecord.getLoggerName();
        loggerName.getClass();

        int intValue = logRecord.getLevel().intValue();
        Level level = Level.INFO;
        // Levels above INFO, such as WARNING or SEVERE, map to WARN, INFO maps to INFO, and
        // anything lower maps to DEBUG.
        int priority = intValue > level.intValue() ? Log.WARN : logRecord.getLevel().intValue() == level.intValue() ? Log.INFO : Log.DEBUG;

        String message = logRecord.getMessage();
        message.getClass();
        Throwable thrown = logRecord.getThrown();

        // A tag configured in LogTags takes precedence; otherwise StringUtils.take(23, ...) is
        // applied to the logger name, matching Android's 23-character tag limit.
        String androidTag = (String) LogTags.tags.get(loggerName);
        if (androidTag == null) {
            androidTag = StringUtils.take(23, loggerName);
        }

        if (Log.isLoggable(androidTag, priority)) {
            if (thrown != null) {
                message = new StringBuilder(message)
                        .append('\n')
                        .append(Log.getStackTraceString(thrown))
                        .toString();
            }

            int length = message.length();
            int start = 0;

            while (start < length) {
                int newlineIndex = StringUtils.indexOf(message, '\n', start, 4);
                if (newlineIndex == -1) {
                    newlineIndex = length;
                }
                while (true) {
                    // Each line is printed separately, and a line longer than 4000 characters is
                    // cut into 4000-character pieces, so a 9000-character line prints as 4000,
                    // 4000 and 1000. Adding 1 to start skips the newline itself.
                    int endIndex = Math.min(newlineIndex, start + 4000);
                    Log.println(priority, androidTag, message.substring(start, endIndex));
                    if (endIndex >= newlineIndex) {
                        start = endIndex + 1;
                        break;
                    } else {
                        start = endIndex;
                    }
                }
            }
        }
    }
}
