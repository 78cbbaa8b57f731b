// Stand-in for okhttp's RealCall as its exchanges see it (inlined OkHttp, renamed): which exchange runs, which
// of its bodies are open, and the call timeout.
package unnamed;

import java.io.IOException;

public final class ExchangeCall implements Call {
    public final SocketTimeout timeout = new SocketTimeout(null);
    public ExchangeStream exchange;
    public boolean timeoutEarlyExit;
    public boolean requestBodyOpen;
    public boolean responseBodyOpen;
    public boolean released;
    public boolean socketUpgradable;

    // Records that one side of the exchange ended; the exchange is over once both bodies are done.
    public final IOException exchangeMessageDone(ExchangeStream exchangeStream, boolean requestMessageDone, boolean requestDone, boolean responseDone, boolean responseMessageDone, IOException e) {
        boolean bothStreamsDone = false;
        synchronized (this) {
            if (exchangeStream != exchange) {
                return e;
            }
            if ((requestDone || requestMessageDone) && requestBodyOpen) {
                requestBodyOpen = false;
            }
            if ((responseDone || responseMessageDone) && responseBodyOpen) {
                responseBodyOpen = false;
            }
            if (!requestBodyOpen && !responseBodyOpen) {
                bothStreamsDone = true;
                exchange = null;
            }
        }
        if (bothStreamsDone && e == null && !timeoutEarlyExit && timeout.exit()) {
            return timeout.newTimeoutException(null);
        }
        return e;
    }
}
