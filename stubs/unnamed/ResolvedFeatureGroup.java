// Stand-in for CameraX's resolved feature group, held by the "Supported" result FeatureGroupSupported.
package unnamed;

import java.util.Set;

public final class ResolvedFeatureGroup {
    public final Set features;

    public ResolvedFeatureGroup(Set features) {
        this.features = features;
    }

    @Override
    public String toString() {
        return "ResolvedFeatureGroup(features=" + features + ")";
    }
}
