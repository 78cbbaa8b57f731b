/*
 * Immutable value handed to requestFix callbacks. Its coordinates feed GeoCommand.coordinates, and
 * it also carries an accuracy value.
 */
package unnamed;

// One usable location fix: coordinates in degrees and the accuracy radius in metres.
public final class GeoFix {
    public final double latitude;
    public final double longitude;
    /**
     * Stored boxed from the float parameter, so this constructor never leaves it null.
     */
    public final Float accuracy;

    public GeoFix(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    @Override
    public String toString() {
        return "GeoFix(latitude=" + latitude + ", longitude=" + longitude + ", accuracy=" + accuracy + ")";
    }
}
