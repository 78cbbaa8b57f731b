// Stand-in for kotlin.text.StringsKt (inlined Kotlin stdlib, renamed); same helpers as Strings.
package unnamed;

public final class TextOps extends Strings {

    private TextOps() {
    }
}
