// Stand-in for CameraXConfig.Provider: the application context and the (optional) CameraX configuration.
package unnamed;

import android.content.Context;

public final class CameraConfigSource {
    public final Context context;
    public final Object config;

    public CameraConfigSource(Context context, Object config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }
}
