// Stand-in for CameraX StreamSpec and its Builder: build() builds, toBuilder() copies.
package unnamed;

import android.util.Range;
import android.util.Size;

public final class StreamSpec {
    public Size resolution;
    public DynamicRange dynamicRange = DynamicRange.SDR;
    public Range expectedFrameRateRange;
    public Object implementationOptions;

    public StreamSpec(Size resolution) {
        this.resolution = resolution;
    }

    public StreamSpec build() {
        StreamSpec spec = new StreamSpec(resolution);
        spec.dynamicRange = dynamicRange;
        spec.expectedFrameRateRange = expectedFrameRateRange;
        spec.implementationOptions = implementationOptions;
        return spec;
    }

    /**
     * CameraX returns a StreamSpec.Builder here; this stub returns a plain StreamSpec copy.
     */
    public StreamSpec toBuilder() {
        return build();
    }
}
