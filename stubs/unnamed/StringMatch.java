// Stand-in for Kotlin's string template concatenation helper (inlined Kotlin stdlib, renamed); see Strings.
package unnamed;

public final class StringMatch extends Strings {

    private StringMatch() {
    }
}
