/*
 * Runs one geo action chosen by kind on target: fill the place field with a fixed query, show the
 * current position on a map, or stop a search with geo_failed. Kind 14 asks LocationFinder for a
 * fix and, through showConfirm, opens a geo URI built from the fix's coordinates, with a web
 * fallback. The static helpers format coordinates and encode text for these URIs and are shared
 * with the typed-place commands.
 */
package unnamed;

import android.net.Uri;
import android.widget.EditText;

import com.misania.semaru.R;

import java.util.Locale;

// Geo menu commands without a typed place: 13 puts the metro into the place field, 14 shows the
// user's own location on a map. 15 is a search's timeout: the search stops with a message.
public final class GeoCommand implements Action, Runnable {
    public static final String METRO_QUERY = "метро";

    public final int kind;
    public final Object target;

    public GeoCommand(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        invoke();
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 13: {
                EditText input = (EditText) target;
                input.setError(null);
                input.setText(METRO_QUERY);
                // Moves the caret to the end of the inserted text.
                input.setSelection(input.length());
                break;
            }
            case 14: {
                final LocationFinder finder = (LocationFinder) target;
                finder.requestFix(value -> {
                    GeoFix fix = (GeoFix) value;
                    String point = coordinates(fix);
                    finder.showConfirm(fix, finder.activity.getString(R.string.geo_point),
                            () -> {
                                finder.openUri("geo:" + point + "?q=" + point, "https://maps.example/?point=" + point);
                                return kotlin.Unit.INSTANCE;
                            });
                    return kotlin.Unit.INSTANCE;
                });
                break;
            }
            // Any kind other than 13 and 14 ends up here.
            default: {
                LocationFinder finder = (LocationFinder) target;
                finder.cancelSearch();
                finder.showToast(R.string.geo_failed);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public static String coordinates(GeoFix fix) {
        // Locale.US keeps a dot decimal separator. Latitude 1.5 and longitude -2.25 give
        // "1.500000,-2.250000".
        return String.format(Locale.US, "%.6f,%.6f", fix.latitude, fix.longitude);
    }

    public static String encode(String text) {
        return Uri.encode(text);
    }
}
