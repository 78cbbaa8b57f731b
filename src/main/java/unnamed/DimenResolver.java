/*
 * Gives one MainActivity panel a dp-to-pixel converter behind untyped Object methods. The three
 * public methods are aliases, and each one passes its argument to activity.dp and boxes the
 * answer.
 */
package unnamed;

import com.misania.semaru.MainActivity;

// Turns a dp value into pixels for one panel of MainActivity; kind only tells the panels apart
// (2 document capture, 3 assistant, 4-6 access, 7 photo).
public final class DimenResolver {
    public final MainActivity activity;
    public final int kind;

    public DimenResolver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public Object resolve(Object dp) {
        // The argument must be a Number, or the cast throws ClassCastException. intValue truncates
        // before conversion, so 12.7 dp is converted as 12. The pixel count comes back boxed as an
        // Integer.
        return Integer.valueOf(activity.dp(((Number) dp).intValue()));
    }

    public Object toPixels(Object dp) {
        return resolve(dp);
    }

    public Object dimension(Object dp) {
        return resolve(dp);
    }
}
