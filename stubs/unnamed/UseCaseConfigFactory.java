// Stand-in for CameraX's UseCaseConfigFactory (inlined, renamed).
package unnamed;

public interface UseCaseConfigFactory {
    Object getConfig(int captureType, int captureMode);
}
