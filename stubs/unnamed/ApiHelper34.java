// Stand-in for ContextCompat's API 34 helper: the device a context is associated with.
package unnamed;

import android.content.Context;

public final class ApiHelper34 {
    private ApiHelper34() {
    }

    public static int getDeviceId(Context context) {
        return context.getDeviceId();
    }
}
