// Stand-in for okhttp3.Route (inlined OkHttp): the proxy and socket address a connection uses.
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * Routes compare by identity here, while OkHttp's Route compares by value.
 */
public final class Route {
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Proxy proxy, InetSocketAddress socketAddress) {
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public final String toString() {
        return "Route{" + socketAddress + "}";
    }
}
