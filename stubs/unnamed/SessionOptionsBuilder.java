// Stand-in for okhttp3.OkHttpClient.Builder as the live session configures it (inlined OkHttp, renamed); same concept as OkHttpClient.Builder.
package unnamed;

public final class SessionOptionsBuilder extends OkHttpClient.Builder {
    public boolean retryEnabled = true;
    public boolean cacheEnabled = true;
    public boolean loggingEnabled = true;
}
