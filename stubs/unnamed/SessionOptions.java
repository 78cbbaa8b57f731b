// Stand-in for okhttp3.OkHttpClient built from the live session's builder (inlined OkHttp, renamed); same concept as OkHttpClient.
// Retry maps onto retryOnConnectionFailure, a disabled cache drops the cache, logging is not kept.
package unnamed;

public final class SessionOptions extends OkHttpClient {
    public SessionOptions(SessionOptionsBuilder builder) {
        super(apply(builder));
    }

    private static OkHttpClient.Builder apply(SessionOptionsBuilder builder) {
        builder.retryOnConnectionFailure = builder.retryEnabled;
        if (!builder.cacheEnabled) {
            builder.cache = null;
        }
        return builder;
    }
}
