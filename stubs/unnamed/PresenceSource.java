// Stand-in for CameraX's Observable of camera presence (inlined, renamed).
package unnamed;

import java.util.concurrent.Executor;

public interface PresenceSource {
    void addListener(Executor executor, ResultCallback callback);

    void removeListener(ResultCallback callback);
}
