// Stand-in for kotlin.text string equality helper (inlined Kotlin stdlib, renamed); see Strings.
package unnamed;

public final class StringChecks extends Strings {

    private StringChecks() {
    }
}
