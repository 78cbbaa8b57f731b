// Stand-in for camera-pipe's event bus: listeners registered per event type get every event posted to it.
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventBus {
    public final Map<EventType, List<Object>> listeners = new ConcurrentHashMap<>();

    public void register(EventType type, Object listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unregister(EventType type, Object listener) {
        List<Object> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void post(EventType type, Object event) {
        List<Object> list = listeners.get(type);
        if (list == null) {
            return;
        }
        for (Object listener : list) {
            if (listener instanceof Consumer) {
                ((Consumer) listener).accept(event);
            }
        }
    }
}
