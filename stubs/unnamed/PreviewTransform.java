// Stand-in for CameraX PreviewTransformation as handed to the TextureView implementation (inlined, renamed);
// the same concept as ViewConfig.
package unnamed;

public class PreviewTransform extends ViewConfig {
}
