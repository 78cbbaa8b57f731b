package unnamed;

/**
 * A plan whose route is already connected: isReady() always reports true, and every connect, retry or
 * cancel call throws IllegalStateException.
 */
public final class ConnectedPlan implements RoutePlanner.Plan {
    public final Route route;

    public ConnectedPlan(Route route) {
        // Forces a NullPointerException on a null route.
        route.getClass();
        this.route = route;
    }

    @Override
    public final RoutePlanner.Plan retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final RoutePlanner.ConnectResult connectTcp() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final Route route() {
        return this.route;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final RoutePlanner.ConnectResult connectTlsEtc() {
        throw new IllegalStateException("already connected");
    }
}
