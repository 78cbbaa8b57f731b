// Stand-in for CameraX ImageOutputConfig (obfuscated g10): z(default) is the target rotation.
package unnamed;

public interface g10 {
    int z(int defaultRotation);
}
