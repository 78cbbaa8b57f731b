// Stand-in for kotlinx.coroutines.internal.Symbol (alias of MarkerSymbol).
package unnamed;

public class Symbol extends MarkerSymbol {
    public Symbol(int flags, String symbol) {
        super(flags, symbol);
    }
}
