// Stand-in for okhttp3.internal.platform.Platform (inlined OkHttp): the plain JVM platform;
// AndroidPlatform is the Android one, chosen on an Android runtime.
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Platform {
    public static final Logger logger = Logger.getLogger("okhttp3.OkHttpClient");
    private static volatile Platform platform;

    public static Platform get() {
        Platform result = platform;
        if (result == null) {
            synchronized (Platform.class) {
                result = platform;
                if (result == null) {
                    // Off Android this always builds the plain Platform, whereas OkHttp first
                    // tries Conscrypt, BouncyCastle, OpenJSSE and JDK 9 platforms.
                    result = "Dalvik".equals(System.getProperty("java.vm.name")) ? new AndroidPlatform() : new Platform();
                    platform = result;
                }
            }
        }
        return result;
    }

    // A trace kept by a call so an unclosed response can be reported; null unless FINE logging is on.
    public Object createCloseTrace() {
        if (logger.isLoggable(Level.FINE)) {
            return new Throwable("response.body().close()");
        }
        return null;
    }
}
