// Stand-in for okhttp's RoutePlanner.Plan (inlined OkHttp, renamed zf0): e = isReady, c = connectTcp,
// g = connectTlsEtc, a = retry, d = the route, cancel.
package unnamed;

public interface zf0 {
    boolean e();

    yf0 c();

    yf0 g();

    zf0 a();

    kd0 d();

    void cancel();
}
