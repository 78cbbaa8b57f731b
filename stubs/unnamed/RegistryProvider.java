// Stand-in for camera-pipe's surface-token registry holder (inlined, renamed): per-surface use counts and the
// session surface managers that listen to them.
package unnamed;

import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public interface RegistryProvider {
    Registry registry();

    final class Registry {
        public final Object lock = new Object();
        public final Set<Object> listeners = new LinkedHashSet<>();
        public final Map<Surface, Integer> counts = new LinkedHashMap<>();
    }
}
