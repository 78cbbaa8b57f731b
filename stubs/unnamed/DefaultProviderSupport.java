// Stand-in for okhttp's socket-adapter factory for the platform's own Conscrypt copy (inlined OkHttp, renamed):
// it recognises sockets by their class's package.
package unnamed;

import javax.net.ssl.SSLSocket;

public final class DefaultProviderSupport implements SslSocketChecker {
    public static final SslSocketChecker factory = new DefaultProviderSupport("com.android.org.conscrypt.");

    public final String packagePrefix;

    public DefaultProviderSupport(String packagePrefix) {
        this.packagePrefix = packagePrefix;
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        return socket.getClass().getName().startsWith(packagePrefix);
    }

    @Override
    public SocketInfo create(SSLSocket socket) {
        return new AndroidSocketInfo();
    }
}
