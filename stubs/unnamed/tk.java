// Stand-in for two OkHttp callbacks merged under one name (inlined OkHttp, renamed tk), picked by kind:
// 22 = the upgrade call's Callback (owner = the RealWebSocket, second = the upgrade request): checks the 101
// answer, opens the socket's reader and writer and runs the reader loop; 23 = the WebSocketListener of a live
// session (owner = the LiveTranscriptSession, second = the session's listener): sends the start message and
// turns a close or failure of the socket into a session failure. Messages are handled in WebSocketReader.
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

public final class tk {
    public final int kind;
    public final Object owner;
    public final Object second;

    public tk(int kind, Object owner, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.second = second;
    }

    // Callback.onResponse
    public final void onResponse(RealCall call) {
        if (kind != 22) {
            return;
        }
        RealWebSocket webSocket = (RealWebSocket) owner;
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
        if (kind != 22) {
            return;
        }
        RealWebSocket.failWebSocket((RealWebSocket) owner, e, null, 2);
    }

    // WebSocketListener.onOpen
    public final void onOpen(RealWebSocket webSocket, RealCall response) {
        if (kind != 23) {
            return;
        }
        LiveTranscriptSession session = (LiveTranscriptSession) owner;
        FailureClassifier.INSTANCE.recordEvent(session.startTimeMillis, "websocket_open");
        if (session.closed.get()) {
            webSocket.close(1000, null);
            return;
        }
        String start;
        try {
            JSONObject message = new JSONObject();
            message.put("", 1);
            message.put("type", "start");
            message.put("source_language", session.sourceLanguage);
            message.put("target_language", session.targetLanguage);
            start = message.toString();
        } catch (JSONException e) {
            session.fail(webSocket, "client_start", null);
            return;
        }
        if (webSocket.sendText(start)) {
            FailureClassifier.INSTANCE.recordEvent(session.startTimeMillis, "start_sent");
        } else {
            session.fail(webSocket, "start_send_failed", null);
        }
    }

    // WebSocketListener.onClosing: the server closed first; a live session that did not end is a failure.
    public final void onClosing(RealWebSocket webSocket, int code, String reason) {
        if (kind != 23) {
            return;
        }
        webSocket.close(1000, null);
        LiveTranscriptSession session = (LiveTranscriptSession) owner;
        if (!session.closed.get()) {
            session.fail(webSocket, "websocket_failure", null);
        }
    }

    // WebSocketListener.onClosed
    public final void onClosed(RealWebSocket webSocket, int code, String reason) {
    }

    // WebSocketListener.onFailure
    public final void onFailure(RealWebSocket webSocket, Exception e) {
        if (kind != 23) {
            return;
        }
        LiveTranscriptSession session = (LiveTranscriptSession) owner;
        if (!session.closed.get()) {
            session.fail(webSocket, "websocket_failure", null);
        }
    }
}
