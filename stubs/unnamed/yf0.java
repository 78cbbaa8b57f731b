// Stand-in for okhttp's RoutePlanner.ConnectResult (inlined OkHttp, renamed yf0).
package unnamed;

public final class yf0 {
    public final zf0 plan;
    public final zf0 nextPlan;
    public final Throwable throwable;

    public yf0(zf0 plan, zf0 nextPlan, Throwable throwable) {
        this.plan = plan;
        this.nextPlan = nextPlan;
        this.throwable = throwable;
    }
}
