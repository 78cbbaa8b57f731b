// Stand-in for ContextCompat's API 34 device-context helpers.
package unnamed;

import android.content.Context;

public final class DeviceContextCompat {
    private DeviceContextCompat() {
    }

    /**
     * Both helpers skip ContextCompat's API-level check.
     */
    public static int deviceIdOf(Context context) {
        return context.getDeviceId();
    }

    public static Context withDeviceId(Context context, int deviceId) {
        return context.createDeviceContext(deviceId);
    }
}
