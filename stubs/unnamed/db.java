// Stand-in for kotlinx.coroutines.internal.Symbol (alias of MarkerSymbol).
package unnamed;

public class db extends MarkerSymbol {
    public db(int flags, String symbol) {
        super(flags, symbol);
    }
}
