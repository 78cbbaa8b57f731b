// Stand-in for CameraX CameraFactory: lists the camera ids and creates one CameraInternal per id.
package unnamed;

import java.util.Set;

public interface CameraFactory {
    CameraInternal create(String cameraId) throws CameraAccessFailure;

    Set getCameraIds();
}
