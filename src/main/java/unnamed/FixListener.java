/*
 * Listens for live location updates during one search. Updates from an older search are ignored,
 * and unusable fixes are skipped. The first good fix stops the search and is passed to the
 * callback.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

// Live location updates of one search: the first usable fix while the search is still current
// ends the search and goes to the callback.
public final class FixListener implements LocationListener {
    public final LocationFinder finder;
    public final long requestId;
    public final UnaryFunction callback;

    public FixListener(LocationFinder finder, long requestId, UnaryFunction callback) {
        this.finder = finder;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A newer search changes finder.requestId, so late updates from this listener's search are
        // dropped.
        if (finder.requestId != requestId) {
            return;
        }
        GeoFix fix = LocationFinder.toFix(location);
        // When toFix rejects a location, the search keeps running and waits for the next update.
        if (fix == null) {
            return;
        }
        // The search is stopped before the callback runs. The callback therefore sees no running
        // search, and the search stays stopped even if the callback throws.
        finder.cancelSearch();
        callback.invoke(fix);
    }

    /**
     * Provider and status changes are ignored here; only location fixes matter.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
