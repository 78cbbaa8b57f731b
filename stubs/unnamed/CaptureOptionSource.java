// Stand-in for camera-pipe's capture-option source: extra request options for a capture config.
package unnamed;

import java.util.Map;

public interface CaptureOptionSource {
    Map getCaptureOptions(CaptureConfig captureConfig);
}
