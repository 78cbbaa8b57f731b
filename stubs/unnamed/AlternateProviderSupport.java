// Stand-in for okhttp's ConscryptSocketAdapter.factory (inlined OkHttp, renamed).
package unnamed;

public final class AlternateProviderSupport {
    public static final SslSocketChecker factory = new ConscryptSocketFactory();

    private AlternateProviderSupport() {
    }
}
