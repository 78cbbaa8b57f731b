// Stand-in for androidx.core.graphics.ColorUtils (only its class-load marker is read).
package unnamed;

public final class ColorUtils {
    public static int initMarker = 0;

    private ColorUtils() {
    }
}
