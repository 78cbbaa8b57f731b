// Stand-in for kotlin.text.Charsets (inlined Kotlin stdlib, renamed zi): a = UTF-8.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class zi {
    public static final Charset a = StandardCharsets.UTF_8;

    private zi() {
    }
}
