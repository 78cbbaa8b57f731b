// Stand-in for CameraX ImageOutputConfig: z(default) is the target rotation.
package unnamed;

public interface ImageOutputConfig {
    int z(int defaultRotation);
}
