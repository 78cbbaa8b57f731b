// Stand-in for CameraX CameraRepository's update interface (CameraStateRegistry side).
package unnamed;

import java.util.List;

public interface CameraRepositoryInterface {
    void updateCameraIds(List cameraIds) throws CameraInternalException;
}
