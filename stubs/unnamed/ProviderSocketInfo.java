// Stand-in for okhttp's DeferredSocketAdapter (inlined OkHttp, renamed): finds its adapter on the first socket
// the factory recognises.
package unnamed;

import javax.net.ssl.SSLSocket;

public final class ProviderSocketInfo implements SocketInfo {
    public final SslSocketChecker factory;
    private SocketInfo delegate;

    public ProviderSocketInfo(SslSocketChecker factory) {
        this.factory = factory;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    public final boolean matchesSocket(SSLSocket socket) {
        return factory.isPinned(socket);
    }

    public final synchronized SocketInfo delegateFor(SSLSocket socket) {
        if (delegate == null && factory.isPinned(socket)) {
            try {
                delegate = factory.createSessionInfo(socket);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
        return delegate;
    }
}
