// Stand-in for CameraX ImageOutputConfig: getTargetRotation(default) is the target rotation.
package unnamed;

public interface ImageOutputConfig {
    int getTargetRotation(int defaultRotation);
}
