// Stand-in for kotlin.text.Charsets (inlined Kotlin stdlib, renamed).
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetConstants {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    // The charset Kotlin uses when none is named.
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    protected CharsetConstants() {
    }
}
