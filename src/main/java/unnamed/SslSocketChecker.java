package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Checks whether an SSL socket is pinned and builds a SocketInfo from its session.
 */
public interface SslSocketChecker {
    boolean isPinned(SSLSocket socket);
    SocketInfo createSessionInfo(SSLSocket socket) throws NoSuchMethodException;
}
