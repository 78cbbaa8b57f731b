// Stand-in for CameraX's output-surface description (inlined, renamed): size, format, camera and settings.
package unnamed;

import android.util.Size;

import java.util.List;

public class ResolutionConfigBase {
    public final Size size;
    public final int format;
    public final String cameraId;
    public final MirrorSetting mirrorSetting;
    public final TimestampSetting timestampSetting;
    public final DynamicRangeSetting dynamicRangeSetting;
    public final StreamUseCaseSetting streamUseCaseSetting;
    public final List sensorPixelModes;

    public ResolutionConfigBase(Size size, int format, String cameraId, MirrorSetting mirrorSetting, TimestampSetting timestampSetting,
            DynamicRangeSetting dynamicRangeSetting, StreamUseCaseSetting streamUseCaseSetting, List sensorPixelModes) {
        this.size = size;
        this.format = format;
        this.cameraId = cameraId;
        this.mirrorSetting = mirrorSetting;
        this.timestampSetting = timestampSetting;
        this.dynamicRangeSetting = dynamicRangeSetting;
        this.streamUseCaseSetting = streamUseCaseSetting;
        this.sensorPixelModes = sensorPixelModes;
    }
}
