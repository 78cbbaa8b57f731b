package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Tells whether an SSL socket comes from this provider and creates the SocketInfo for it.
 */
public interface SslSocketChecker {
    boolean matchesSocket(SSLSocket socket);
    SocketInfo create(SSLSocket socket) throws NoSuchMethodException;
}
