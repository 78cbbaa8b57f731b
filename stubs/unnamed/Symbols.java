// Stand-in for kotlin.UNINITIALIZED_VALUE (marker of a lazy value not computed yet).
package unnamed;

public final class Symbols {
    public static final Object UNINITIALIZED = new MarkerSymbol(1, "UNINITIALIZED_VALUE");

    private Symbols() {
    }
}
