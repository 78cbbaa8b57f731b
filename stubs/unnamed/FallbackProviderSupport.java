// Stand-in for okhttp's last socket-adapter factory, for a JSSE provider recognised by package (inlined OkHttp, renamed).
package unnamed;

public final class FallbackProviderSupport {
    public static final SslSocketChecker factory = new DefaultProviderSupport("org.bouncycastle.jsse.provider.");

    private FallbackProviderSupport() {
    }
}
