// Stand-in for okhttp's internal Util UTC time zone (inlined OkHttp, renamed xu0).
package unnamed;

import java.util.TimeZone;

public final class xu0 {
    public static final TimeZone a = TimeZone.getTimeZone("GMT");

    private xu0() {
    }
}
