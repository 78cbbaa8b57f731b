// Stand-in for camera-pipe CameraGraph.Config as held by a use-case camera: camera id and stream configs.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CameraConfiguration {
    public final String cameraId;
    public final List streams;

    public CameraConfiguration(String cameraId, List streams) {
        this.cameraId = cameraId;
        this.streams = new ArrayList(streams);
    }

    @Override
    public String toString() {
        return "CameraConfiguration(cameraId=" + cameraId + ", streams=" + streams + ")";
    }
}
