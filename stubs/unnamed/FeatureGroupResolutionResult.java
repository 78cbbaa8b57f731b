// Stand-in for CameraX FeatureGroupResolutionResult, a sealed interface whose one implementation here is FeatureGroupSupported.
package unnamed;

public interface FeatureGroupResolutionResult {
}
