// Stand-in for kotlinx.coroutines.internal.Symbol (a named marker compared by identity).
package unnamed;

public class MarkerSymbol {
    public final String symbol;

    public MarkerSymbol(int flags, String symbol) {
        this.symbol = symbol;
    }

    public MarkerSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
