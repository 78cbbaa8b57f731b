// Stand-in for kotlin.text.StringsKt.startsWith (inlined Kotlin stdlib, renamed); see Strings.
package unnamed;

public final class StringUtil extends Strings {

    private StringUtil() {
    }
}
