/*
 * Builds the socket-info list once, in the constructor: the platform implementation first, then
 * three provider-backed ones, each from its own factory. Only entries whose isAvailable returns
 * true at construction are kept, and the list is not rebuilt afterwards. createCloseTrace returns
 * a marker that tracks an unclosed response body, or null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.CloseGuard;

import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Keeps only the socket-info implementations whose isAvailable returns true, in list order.
 */
public final class AndroidPlatform extends Platform {

    public final ArrayList supportedInterceptors;
    public Context context;

    public AndroidPlatform() {
        AndroidSocketInfo android = new AndroidSocketInfo();
        ProviderSocketInfo provider1 = new ProviderSocketInfo(DefaultProviderSupport.factory);
        ProviderSocketInfo provider2 = new ProviderSocketInfo(AlternateProviderSupport.factory);
        ProviderSocketInfo provider3 = new ProviderSocketInfo(FallbackProviderSupport.factory);

        ArrayList interceptors = ArrayUtils.filterNonNull(new SocketInfo[] {android, provider1, provider2, provider3});

        ArrayList filtered = new ArrayList();
        for (Object interceptor : interceptors) {
            // isAvailable is asked only here, so a provider that becomes available later is not
            // picked up by this instance.
            if (((SocketInfo) interceptor).isAvailable()) {
                filtered.add(interceptor);
            }
        }
        this.supportedInterceptors = filtered;
    }

    /**
     * On API 30+ the platform CloseGuard is used. Older versions get a Throwable only when FINE
     * logging is on, otherwise null, so callers must accept null.
     */
    public final Object createCloseTrace() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            CloseGuard closeGuard = new CloseGuard();
            // open records the creation site under this label, so the platform can report a body
            // that is never closed.
            closeGuard.open("response.body().close()");
            return closeGuard;
        }
        if (logger.isLoggable(Level.FINE)) {
            // The Throwable captures the creating call's stack trace, so it shows where the body
            // was opened.
            return new Throwable("response.body().close()");
        }
        return null;
    }
}
