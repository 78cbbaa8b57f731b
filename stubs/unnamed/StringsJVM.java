// Stand-in for kotlin.text.StringsKt (inlined Kotlin stdlib, renamed); same helpers as Strings.
package unnamed;

public final class StringsJVM extends Strings {

    private StringsJVM() {
    }
}
