// Stand-in for kotlinx.coroutines.internal platform exception handlers (found with ServiceLoader).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

public final class ExceptionHandlers {
    public static final List handlers = load();

    private ExceptionHandlers() {
    }

    private static List load() {
        List<ExceptionHandler> found = new ArrayList<>();
        try {
            for (ExceptionHandler handler : ServiceLoader.load(ExceptionHandler.class, ExceptionHandler.class.getClassLoader())) {
                found.add(handler);
            }
        } catch (Throwable ignored) {
            // no platform handlers
        }
        return Collections.unmodifiableList(found);
    }
}
