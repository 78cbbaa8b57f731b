// Stand-in for okhttp3.internal.connection.RealConnection as its codec carries it (inlined OkHttp).
package unnamed;

import java.io.IOException;
import java.net.Socket;

public final class RealConnection implements Carrier {
    public final Socket socket;
    public final OutgoingRequest request;
    public boolean noNewExchanges;
    public int failureCount;

    public RealConnection(Socket socket, OutgoingRequest request) {
        this.socket = socket;
        this.request = request;
    }

    public final synchronized void noNewExchanges() {
        noNewExchanges = true;
    }

    @Override
    public final OutgoingRequest getRequest() {
        return request;
    }

    @Override
    public final void cancel() {
        Util.closeQuietly(socket);
    }

    @Override
    public final void resetConnection() {
        noNewExchanges();
    }

    @Override
    public final synchronized void onFailure(Call call, IOException exception) {
        // Every failure is counted and ends new exchanges, whereas OkHttp handles HTTP/2 stream
        // resets apart and counts only failures before any success.
        noNewExchanges = true;
        failureCount++;
    }
}
