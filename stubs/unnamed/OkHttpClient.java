// Stand-in for okhttp3.OkHttpClient (inlined OkHttp); built from a Builder whose fields it holds
// shifted by one letter (Builder.b is C here, Builder.c is b, ..., Builder.C is B). A null socket factory or SSL socket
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
    public final Dispatcher a;
    public final List b;
    public final List c;
    public final Object d;
    public final boolean e;
    public final Object f;
    public final boolean g;
    public final boolean h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Proxy l;
    public final ProxySelector m;
    public final Object n;
    public final SocketFactory o;
    public final SSLSocketFactory p;
    public final X509TrustManager q;
    public final List r;
    public final HostnameVerifier s;
    public final Object t;
    public final Checks u;
    public final int v;
    public final int w;
    public final int x;
    public final long y;
    public final long z;
    public final Object A;
    public final JobRunner B;
    public final Object C;

    public OkHttpClient(Builder builder) {
        this.a = builder.a;
        this.C = builder.b;
        this.b = Collections.unmodifiableList(new ArrayList(builder.c));
        this.c = Collections.unmodifiableList(new ArrayList(builder.d));
        this.d = builder.e;
        this.e = builder.f;
        this.f = builder.g;
        this.g = builder.h;
        this.h = builder.i;
        this.i = builder.j;
        this.j = builder.k;
        this.k = builder.l;
        this.l = builder.m;
        this.m = builder.n;
        this.n = builder.o;
        this.o = builder.p;
        this.p = builder.q;
        this.q = builder.r;
        this.r = builder.s;
        this.s = builder.t;
        this.t = builder.u;
        this.u = builder.v;
        this.v = builder.w;
        this.w = builder.x;
        this.x = builder.y;
        this.y = builder.z;
        this.z = builder.A;
        this.A = builder.B;
        this.B = builder.C;
    }

    public final SocketFactory socketFactory() {
        return o != null ? o : SocketFactory.getDefault();
    }

    public final SSLSocketFactory sslSocketFactory() {
        return p != null ? p : HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    public final HostnameVerifier hostnameVerifier() {
        // OkHttp's own default: the JVM's HttpsURLConnection default verifier refuses every host.
        return s != null ? s : okhttp3.internal.tls.OkHostnameVerifier.INSTANCE;
    }

    // okhttp3.OkHttpClient.Builder. Fields a..C: dispatcher, pool, interceptors, network interceptors,
    // event listeners, retry, authenticator, redirects (h, i), cookies, cache, dns, proxy, proxy selector,
    // proxy auth, socket/SSL factories, trust manager, protocols, hostname verifier, pinner, chain cleaner, call/connect/read
    // timeouts (ms), WebSocket close timeout (ms), min. WebSocket message to compress, route database, task runner.
    public static class Builder {
        public Dispatcher a = new Dispatcher();
        public Object b;
        public final ArrayList c = new ArrayList();
        public final ArrayList d = new ArrayList();
        public Object e = new EventListenerFactory();
        public boolean f = true;
        public Object g;
        public boolean h = true;
        public boolean i = true;
        public Object j;
        public Object k;
        public Object l;
        public Proxy m;
        public ProxySelector n;
        public Object o;
        public SocketFactory p;
        public SSLSocketFactory q;
        public X509TrustManager r;
        public List s = Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1);
        public HostnameVerifier t;
        public Object u;
        public Checks v;
        public int w;
        public int x = 10_000;
        public int y = 10_000;
        public long z = 60_000L;
        public long A = 1024L;
        public Object B;
        public JobRunner C = JobRunner.INSTANCE;
    }
}
