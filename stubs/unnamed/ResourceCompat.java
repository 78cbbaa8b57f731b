// Stand-in for ResourcesCompat (only its class-load marker is read).
package unnamed;

public final class ResourceCompat {
    public static int initMarker = 0;

    private ResourceCompat() {
    }
}
