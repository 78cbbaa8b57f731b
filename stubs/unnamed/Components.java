// Stand-in for the camera component registry as SwitchingProvider reads it: components by key and the
// active-component state.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Components {
    public final Registry registry = new Registry();
    public final State state = new State();

    public static final class Registry {
        public final Map<Object, Component> components = new ConcurrentHashMap<>();

        public Component resolve(Object key) {
            return components.get(key);
        }
    }

    public static final class State {
        public volatile ComponentState value = new ComponentState(null, null);

        public ComponentState getValue() {
            return value;
        }
    }
}
