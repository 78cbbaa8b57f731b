// Stand-in for kotlin.text.StringsKt.startsWith (inlined Kotlin stdlib, renamed); see Strings.
package unnamed;

public final class StringPrefixes extends Strings {

    private StringPrefixes() {
    }
}
