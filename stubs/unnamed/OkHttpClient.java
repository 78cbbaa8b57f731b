// Stand-in for okhttp3.OkHttpClient (inlined OkHttp); built from a Builder whose fields it holds. A null socket factory or SSL socket
// factory means the platform default (HttpsURLConnection's defaults) at connect time; a null hostname verifier
// means OkHttp's own (OkHostnameVerifier, from the okhttp artifact).
package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class OkHttpClient {
    public final Dispatcher dispatcher;
    public final List interceptors;
    public final List networkInterceptors;
    public final Object eventListenerFactory;
    public final boolean retryOnConnectionFailure;
    public final Object authenticator;
    public final boolean followRedirects;
    public final boolean followSslRedirects;
    public final Object cookieJar;
    public final Object cache;
    public final Object dns;
    public final Proxy proxy;
    public final ProxySelector proxySelector;
    public final Object proxyAuthenticator;
    public final SocketFactory socketFactoryOrNull;
    public final SSLSocketFactory sslSocketFactoryOrNull;
    public final X509TrustManager x509TrustManagerOrNull;
    public final List protocols;
    public final HostnameVerifier hostnameVerifierOrNull;
    public final Object certificatePinner;
    public final Checks certificateChainCleaner;
    public final int callTimeoutMillis;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final long webSocketCloseTimeout;
    public final long minWebSocketMessageToCompress;
    public final Object routeDatabase;
    public final JobRunner taskRunner;
    public final Object connectionPool;

    public OkHttpClient(Builder builder) {
        this.dispatcher = builder.dispatcher;
        this.connectionPool = builder.connectionPool;
        // Nulls in either interceptor list pass through here; OkHttp's constructor throws
        // IllegalStateException for them.
        this.interceptors = Collections.unmodifiableList(new ArrayList(builder.interceptors));
        this.networkInterceptors = Collections.unmodifiableList(new ArrayList(builder.networkInterceptors));
        this.eventListenerFactory = builder.eventListenerFactory;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.authenticator = builder.authenticator;
        this.followRedirects = builder.followRedirects;
        this.followSslRedirects = builder.followSslRedirects;
        this.cookieJar = builder.cookieJar;
        this.cache = builder.cache;
        this.dns = builder.dns;
        this.proxy = builder.proxy;
        this.proxySelector = builder.proxySelector;
        this.proxyAuthenticator = builder.proxyAuthenticator;
        this.socketFactoryOrNull = builder.socketFactory;
        // Left null when unset; OkHttp's constructor instead takes the trust manager and SSL
        // socket factory from the platform when a TLS connection spec is allowed.
        this.sslSocketFactoryOrNull = builder.sslSocketFactoryOrNull;
        this.x509TrustManagerOrNull = builder.x509TrustManagerOrNull;
        this.protocols = builder.protocols;
        this.hostnameVerifierOrNull = builder.hostnameVerifier;
        this.certificatePinner = builder.certificatePinner;
        this.certificateChainCleaner = builder.certificateChainCleaner;
        this.callTimeoutMillis = builder.callTimeoutMillis;
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.webSocketCloseTimeout = builder.webSocketCloseTimeout;
        this.minWebSocketMessageToCompress = builder.minWebSocketMessageToCompress;
        this.routeDatabase = builder.routeDatabase;
        this.taskRunner = builder.taskRunner;
    }

    public final SocketFactory socketFactory() {
        return socketFactoryOrNull != null ? socketFactoryOrNull : SocketFactory.getDefault();
    }

    public final SSLSocketFactory sslSocketFactory() {
        return sslSocketFactoryOrNull != null ? sslSocketFactoryOrNull : HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    public final HostnameVerifier hostnameVerifier() {
        // OkHttp's own default: the JVM's HttpsURLConnection default verifier refuses every host.
        return hostnameVerifierOrNull != null ? hostnameVerifierOrNull : okhttp3.internal.tls.OkHostnameVerifier.INSTANCE;
    }

    // okhttp3.OkHttpClient.Builder.
    public static class Builder {
        public Dispatcher dispatcher = new Dispatcher();
        /**
         * This field and authenticator, cookieJar, dns, proxyAuthenticator and certificatePinner
         * start null here; OkHttp's Builder gives each a non-null default, such as a new
         * connection pool, the system DNS and no cookies.
         */
        public Object connectionPool;
        public final ArrayList interceptors = new ArrayList();
        public final ArrayList networkInterceptors = new ArrayList();
        public Object eventListenerFactory = new EventListenerFactory();
        public boolean retryOnConnectionFailure = true;
        public Object authenticator;
        public boolean followRedirects = true;
        public boolean followSslRedirects = true;
        public Object cookieJar;
        public Object cache;
        public Object dns;
        public Proxy proxy;
        public ProxySelector proxySelector;
        public Object proxyAuthenticator;
        public SocketFactory socketFactory;
        public SSLSocketFactory sslSocketFactoryOrNull;
        public X509TrustManager x509TrustManagerOrNull;
        public List protocols = Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1);
        public HostnameVerifier hostnameVerifier;
        public Object certificatePinner;
        public Checks certificateChainCleaner;
        public int callTimeoutMillis;
        public int connectTimeoutMillis = 10_000;
        public int readTimeoutMillis = 10_000;
        public long webSocketCloseTimeout = 60_000L;
        public long minWebSocketMessageToCompress = 1024L;
        public Object routeDatabase;
        public JobRunner taskRunner = JobRunner.INSTANCE;
    }
}
