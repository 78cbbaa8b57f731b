// Stand-in for okhttp3.OkHttpClient.Builder (inlined OkHttp, renamed k80). Fields a..C: dispatcher, pool, interceptors,
// network interceptors, event listeners, retry, authenticator, redirects (h, i), cookies, cache, dns, proxy, proxy selector,
// proxy auth, socket/SSL factories, trust manager, protocols, hostname verifier, pinner, chain cleaner, call/connect/read
// timeouts (ms), WebSocket close timeout (ms), min. WebSocket message to compress, route database, task runner.
package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class k80 {
    public j4 a = new j4(0);
    public Object b;
    public final ArrayList c = new ArrayList();
    public final ArrayList d = new ArrayList();
    public Object e = new pu0();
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
    public List s = Arrays.asList(rb0.HTTP_2, rb0.HTTP_1_1);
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
