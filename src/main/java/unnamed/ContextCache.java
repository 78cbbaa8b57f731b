/*
 * Returns a per-application Context adjusted to the caller's device id and attribution tag,
 * memoised in a static map of weak references. The key combines the application context's hash,
 * the device id (API 34 and later, else 0) and the attribution tag (API 30 and later, else null).
 * All map access is serialised on lock.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public abstract class ContextCache {
    public static final Object lock = new Object();
    /**
     * Values are WeakReferences, so a cached context can be collected once no caller holds it; a
     * dead entry is removed when its key is next looked up.
     */
    public static final HashMap contextCache = new HashMap();

    public static Context getCachedAppContext(Context context) {
        int deviceId;
        String attributionTag;
        Context appContext = context.getApplicationContext();
        int appHashCode = context.getApplicationContext().hashCode();
        deviceId = Build.VERSION.SDK_INT >= 34 ? DeviceContextCompat.deviceIdOf(context) : 0;
        attributionTag = Build.VERSION.SDK_INT >= 30 ? AttributionCompat.attributionTagOf(context) : null;
        // Example: hash 12345, device 0 and no tag give the key "12345-0-null", because %s prints
        // null as "null".
        String key = String.format("%d-%d-%s", new Object[]{Integer.valueOf(appHashCode), Integer.valueOf(deviceId), attributionTag});

        synchronized (lock) {
            Context cachedContext = null;
            Reference reference = (WeakReference) contextCache.get(key);
            if (reference != null) {
                cachedContext = (Context) reference.get();
                if (cachedContext == null) {
                    contextCache.remove(key);
                }
            }
            if (cachedContext == null) {
                if (Build.VERSION.SDK_INT >= 34) {
                    appContext = DeviceContextCompat.withDeviceId(appContext, DeviceContextCompat.deviceIdOf(context));
                }
                if (Build.VERSION.SDK_INT >= 30) {
                    String sourceTag = AttributionCompat.attributionTagOf(context);
                    String appTag = AttributionCompat.attributionTagOf(appContext);
                    // A new context is created only when the caller's tag differs from the tag the
                    // application context already carries.
                    if (!Objects.equals(sourceTag, appTag)) {
                        appContext = AttributionCompat.withAttributionTag(appContext, sourceTag);
                    }
                }
                contextCache.put(key, new WeakReference(appContext));
                return appContext;
            }
            return cachedContext;
        }
    }
}
