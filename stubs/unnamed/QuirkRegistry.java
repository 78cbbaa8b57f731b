// Stand-in for CameraX's DeviceQuirks/Quirks registry (inlined, renamed). The host device here needs no quirk, so the list starts empty.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class QuirkRegistry {
    private static final QuirkRegistry INSTANCE = new QuirkRegistry(new ArrayList());

    public final List quirks;

    public QuirkRegistry(List quirks) {
        this.quirks = quirks;
    }

    public static QuirkRegistry getInstance() {
        return INSTANCE;
    }

    public static QuirkRegistry getQuirks() {
        return INSTANCE;
    }

    public <T> T get(Class<T> quirkClass) {
        synchronized (quirks) {
            for (Object quirk : quirks) {
                if (quirk.getClass() == quirkClass) {
                    return quirkClass.cast(quirk);
                }
            }
        }
        return null;
    }

    public <T> T find(Class<T> quirkClass) {
        return get(quirkClass);
    }
}
