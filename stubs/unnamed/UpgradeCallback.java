// Stand-in for the Callback of okhttp's WebSocket upgrade call (inlined OkHttp): checks the 101 answer, opens the
// socket's reader and writer and runs the reader loop.
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class UpgradeCallback {
    public final RealWebSocket webSocket;
    public final Request request;

    public UpgradeCallback(RealWebSocket webSocket, Request request) {
        this.webSocket = webSocket;
        this.request = request;
    }

    // Callback.onResponse
    public final void onResponse(RealCall call) {
        try {
            webSocket.checkUpgradeSuccess(call);
        } catch (ProtocolException e) {
            RealWebSocket.failWebSocket(webSocket, e, call, 0);
            call.cancel();
            return;
        }
        WebSocketExtensions extensions = RealWebSocket.parseExtensions(call.responseHeaders);
        webSocket.extensions = extensions;
        if (!RealWebSocket.isValid(extensions)) {
            synchronized (webSocket) {
                webSocket.messageAndCloseQueue.clear();
                webSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header");
            }
        }
        try {
            webSocket.initReaderAndWriter("OkHttp WebSocket " + call.redactedUrl(), call);
            webSocket.listener.onOpen(webSocket, call);
            webSocket.loopReader();
        } catch (Exception e) {
            RealWebSocket.failWebSocket(webSocket, e, null, 2);
        }
    }

    // Callback.onFailure
    public final void onFailure(RealCall call, IOException e) {
        RealWebSocket.failWebSocket(webSocket, e, null, 2);
    }
}
