// Stand-in for kotlin.text.Charsets (inlined Kotlin stdlib, renamed); see CharsetConstants.
package unnamed;

public final class TextEncoding extends CharsetConstants {

    private TextEncoding() {
    }
}
