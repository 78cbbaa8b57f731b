// Stand-in for okhttp's RealWebSocket.Streams of an upgraded exchange (inlined OkHttp, renamed): closing them
// ends both bodies of the exchange.
package unnamed;

import java.io.Closeable;

public final class WebSocketStreams implements Closeable {
    public final ExchangeStream exchange;

    public WebSocketStreams(ExchangeStream exchange) {
        this.exchange = exchange;
    }

    @Override
    public final void close() {
        exchange.call.exchangeMessageDone(exchange, true, true, true, true, null);
    }
}
