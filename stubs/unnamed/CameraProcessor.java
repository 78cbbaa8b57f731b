// Stand-in for camera-pipe's capture-sequence processor of a configured session.
package unnamed;

import java.util.List;

public interface CameraProcessor {
    int submit(List requests);

    void abortCaptures();

    void close();
}
