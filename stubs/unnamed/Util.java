// Stand-in for okhttp's internal Util (inlined OkHttp, renamed): the UTC time zone.
package unnamed;

import java.util.TimeZone;

public final class Util {
    public static final TimeZone zone = xu0.a;

    private Util() {
    }
}
