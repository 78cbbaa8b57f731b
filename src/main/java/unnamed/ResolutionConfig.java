/*
 * Concrete ResolutionConfigBase whose constructor passes size, format, camera id, mirror,
 * timestamp, dynamic range and stream use case settings and sensor pixel modes straight to the
 * superclass.
 */
package unnamed;

import android.util.Size;

import java.util.List;

public final class ResolutionConfig extends ResolutionConfigBase {
    public ResolutionConfig(Size size, int format, String cameraId, MirrorSetting mirrorSetting, TimestampSetting timestampSetting, DynamicRangeSetting dynamicRangeSetting, StreamUseCaseSetting streamUseCaseSetting, List sensorPixelModes) {
        super(size, format, cameraId, mirrorSetting, timestampSetting, dynamicRangeSetting, streamUseCaseSetting, sensorPixelModes);
    }
}
