// Stand-in for camera-pipe's suspending walk over active cameras (inlined, renamed). Plain stand-in: nothing in the
// app resumes it, so each step visits the given camera at once and finishes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Walker {
    public final List visited = new ArrayList();

    public Object step(Object camera, Object key, BaseContinuation continuation) {
        if (camera != null) {
            visited.add(camera);
        }
        return kotlin.Unit.INSTANCE;
    }
}
