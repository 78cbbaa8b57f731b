// Stand-in for the camera-pipe/CameraX listener registry: listeners paired with the executor that runs them.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class CallbackRegistry {
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();

    public final Listeners listeners = new Listeners();

    public static final class Listeners {
        public final Map<Object, Executor> entries = new ConcurrentHashMap<>();

        public void register(Executor executor, Object listener) {
            entries.put(listener, executor);
        }
    }
}
