// Stand-in for CameraX's resolved feature group (obfuscated we0), held by the "Supported" result cu.
package unnamed;

import java.util.Set;

public final class we0 {
    public final Set features;

    public we0(Set features) {
        this.features = features;
    }

    @Override
    public String toString() {
        return "ResolvedFeatureGroup(features=" + features + ")";
    }
}
