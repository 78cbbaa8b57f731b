// Stand-in for the java.util.logging to Android tag table of the HTTP client's Android log handler (inlined, renamed).
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Logger;

public final class LogTags {
    // Loggers given the Android handler; held here so they are not collected.
    public static final CopyOnWriteArraySet<Logger> loggers = new CopyOnWriteArraySet<>();
    // Logger name to Android tag; names without an entry are cut to 23 characters.
    public static final Map<String, String> tags = new ConcurrentHashMap<>();

    private LogTags() {
    }
}
