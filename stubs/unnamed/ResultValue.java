// Stand-in for kotlinx.coroutines.internal.Symbol (alias of MarkerSymbol).
package unnamed;

public class ResultValue extends MarkerSymbol {
    public ResultValue(int flags, String symbol) {
        super(flags, symbol);
    }
}
