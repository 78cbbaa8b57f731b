// Stand-in for kotlinx.coroutines.internal.Symbol (alias of MarkerSymbol).
package unnamed;

public class Marker extends MarkerSymbol {
    public Marker(int flags, String symbol) {
        super(flags, symbol);
    }
}
