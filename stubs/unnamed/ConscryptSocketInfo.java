// Stand-in for okhttp's ConscryptSocketAdapter (inlined OkHttp, renamed): supported when Conscrypt loads here.
package unnamed;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketInfo implements SocketInfo {
    public static final boolean supported = load();

    private static boolean load() {
        try {
            return Conscrypt.isAvailable();
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public boolean isAvailable() {
        return supported;
    }
}
