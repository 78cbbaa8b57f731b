/*
 * Claims an SSL socket only when the ConscryptSocketInfo support flag is set and Conscrypt
 * recognises the socket, and returns a new info object for each claim.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketFactory implements SslSocketChecker {
  @Override public boolean matchesSocket(SSLSocket sslSocket) {
    return ConscryptSocketInfo.supported && Conscrypt.isConscrypt(sslSocket);
  }

  @Override public SocketInfo create(SSLSocket socket) {
    return new ConscryptSocketInfo();
  }
}
