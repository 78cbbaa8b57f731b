// Stand-in for okhttp's EventListener.NONE factory (inlined OkHttp, renamed pu0); a() reports a bad protocol list.
package unnamed;

import java.util.List;

public final class pu0 {
    public static void a(List protocols, String message) {
        throw new IllegalArgumentException(message + protocols);
    }
}
