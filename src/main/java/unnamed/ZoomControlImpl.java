/*
 * Zoom control that offers no zoom range: both the minimum and the maximum are 1.0. Applying or
 * resetting zoom only checks the config for null and returns Unit wrapped by
 * CameraUtils.wrapValue.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import java.util.List;
import kotlin.Unit;

public final class ZoomControlImpl implements ZoomControl {
    public static final List sensorKeys = Lists.listOf(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

    @Override
    public final float getMinZoom() {
        return 1.0f;
    }

    @Override
    public final float getMaxZoom() {
        return 1.0f;
    }

    @Override
    public final Deferred applyZoom(CameraDeviceConfig deviceConfig) {
        // A null config throws a NullPointerException; otherwise the config is not used.
        deviceConfig.getClass();
        return CameraUtils.wrapValue(Unit.INSTANCE);
    }

    @Override
    public final Deferred resetZoom(CameraDeviceConfig deviceConfig) {
        deviceConfig.getClass();
        return CameraUtils.wrapValue(Unit.INSTANCE);
    }
}
