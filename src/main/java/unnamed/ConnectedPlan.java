package unnamed;

/**
 * A plan whose route is already connected: e() always reports true, and every connect, retry or
 * cancel call throws IllegalStateException.
 */
public final class ConnectedPlan implements zf0 {
    public final kd0 route;

    public ConnectedPlan(kd0 route) {
        // Forces a NullPointerException on a null route.
        route.getClass();
        this.route = route;
    }

    @Override
    public final zf0 a() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final yf0 c() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final kd0 d() {
        return this.route;
    }

    @Override
    public final boolean e() {
        return true;
    }

    @Override
    public final yf0 g() {
        throw new IllegalStateException("already connected");
    }
}
