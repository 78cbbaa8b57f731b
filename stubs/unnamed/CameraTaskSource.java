// Stand-in for camera-pipe's camera-id source as handed to the presence monitor (a TaskSource): lists camera ids.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CameraTaskSource extends TaskSource {
    public final List cameraIds;

    public CameraTaskSource(List cameraIds) {
        this.cameraIds = new ArrayList(cameraIds);
    }

    public List getCameraIds() {
        return new ArrayList(cameraIds);
    }
}
