// Stand-in for okhttp3.internal.connection.ExchangeFinder (inlined OkHttp): remembers the route plans tried for a call.
package unnamed;

import java.util.ArrayDeque;

public final class ExchangeFinder {
    public final ArrayDeque<zf0> deferredPlans = new ArrayDeque<>();

    public ExchangeFinder() {
    }

    public final boolean hasPlan() {
        return !deferredPlans.isEmpty();
    }
}
