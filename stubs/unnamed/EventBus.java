// Stand-in for camera-pipe's event bus: the listeners registered per event type (nothing in this app posts events).
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    public final Map<EventType, List<Object>> listeners = new ConcurrentHashMap<>();

    public void register(EventType type, Object listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }
}
