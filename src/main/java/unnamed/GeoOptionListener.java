/*
 * Reads the place from queryInput, percent-encodes it and opens a map for it through
 * LocationFinder. Kind 0 opens a search at once. Other kinds first ask for a location fix, then
 * build URIs from the fix and the place and open them only through showConfirm.
 */
package unnamed;

import android.widget.EditText;

// Geo menu commands for the typed place: 0 search it on a map, 1 route to it from the user's
// location, 2 look for it near the user.
public final class GeoOptionListener implements Action {
    public final EditText queryInput;
    public final LocationFinder finder;
    public final int kind;

    public GeoOptionListener(EditText queryInput, LocationFinder finder, int kind) {
        this.queryInput = queryInput;
        this.finder = finder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        final String query = LocationFinder.readGeoInput(queryInput, finder);
        // A null query ends the command with nothing opened.
        if (query == null) {
            return kotlin.Unit.INSTANCE;
        }
        final String place = GeoCommand.encode(query);
        if (kind == 0) {
            finder.openUri("geo:0,0?q=" + place, "https://maps.example/search?q=" + place);
            return kotlin.Unit.INSTANCE;
        }
        finder.requestFix(value -> {
            GeoFix fix = (GeoFix) value;
            String point = GeoCommand.coordinates(fix);
            final String uri;
            final String fallback;
            // Kinds 1 and 2 share the geo URI and differ only in the web fallback. Any kind other
            // than 0 and 1 takes the nearby search.
            if (kind == 1) {
                uri = "geo:" + point + "?q=" + place;
                fallback = "https://maps.example/route?from=" + point + "&to=" + place;
            } else {
                uri = "geo:" + point + "?q=" + place;
                fallback = "https://maps.example/search?q=" + place + "&near=" + point;
            }
            finder.showConfirm(fix, query, () -> {
                finder.openUri(uri, fallback);
                return kotlin.Unit.INSTANCE;
            });
            return kotlin.Unit.INSTANCE;
        });
        return kotlin.Unit.INSTANCE;
    }
}
