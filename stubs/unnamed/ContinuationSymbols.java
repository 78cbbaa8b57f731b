// Stand-in for the kotlinx.coroutines.internal REUSABLE_CLAIMED symbol.
package unnamed;

public final class ContinuationSymbols {
    public static final ResultValue CLAIMED = new ResultValue(1, "REUSABLE_CLAIMED");

    private ContinuationSymbols() {
    }
}
