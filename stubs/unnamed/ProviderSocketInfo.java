// Stand-in for okhttp's DeferredSocketAdapter (inlined OkHttp, renamed): always available; it keeps the factory
// it would take its adapter from, which no caller of this app asks for.
package unnamed;

public final class ProviderSocketInfo implements SocketInfo {
    public final SslSocketChecker factory;

    public ProviderSocketInfo(SslSocketChecker factory) {
        this.factory = factory;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
