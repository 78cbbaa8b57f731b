// Stand-in for the kotlinx.coroutines.channels symbols NO_RECEIVE_RESULT and CHANNEL_CLOSED.
package unnamed;

public final class ChannelSymbols {
    public static final MarkerSymbol NO_RECEIVE_RESULT = new MarkerSymbol(1, "NO_RECEIVE_RESULT");
    public static final MarkerSymbol CHANNEL_CLOSED = new MarkerSymbol(1, "CHANNEL_CLOSED");

    private ChannelSymbols() {
    }
}
