// Stand-in for okhttp's RoutePlanner (inlined OkHttp), as far as its Plan and ConnectResult are used.
package unnamed;

public interface RoutePlanner {
    interface Plan {
        boolean isReady();

        ConnectResult connectTcp();

        ConnectResult connectTlsEtc();

        Plan retry();

        Route route();

        void cancel();
    }

    final class ConnectResult {
        public final Plan plan;
        public final Plan nextPlan;
        public final Throwable throwable;

        public ConnectResult(Plan plan, Plan nextPlan, Throwable throwable) {
            this.plan = plan;
            this.nextPlan = nextPlan;
            this.throwable = throwable;
        }
    }
}
