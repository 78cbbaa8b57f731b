// Stand-in for okhttp's platform SocketAdapter (inlined OkHttp, renamed): one way to configure TLS sockets.
package unnamed;

public interface SocketInfo {
    boolean isAvailable();
}
