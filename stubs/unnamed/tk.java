// Stand-in for two OkHttp callbacks merged under one name (inlined OkHttp, renamed tk), picked by kind:
// 22 = the upgrade call's Callback (owner = the rd0 WebSocket, second = the upgrade request): checks the 101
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
    public final void onResponse(jd0 call) {
        if (kind != 22) {
            return;
        }
        rd0 webSocket = (rd0) owner;
        try {
            webSocket.checkUpgradeSuccess(call);
        } catch (ProtocolException e) {
            rd0.d(webSocket, e, call, 0);
            call.cancel();
            return;
        }
        WebSocketExtensions extensions = rd0.parseExtensions(call.responseHeaders);
        webSocket.extensions = extensions;
        if (!rd0.isValid(extensions)) {
            synchronized (webSocket) {
                webSocket.p.clear();
                webSocket.c(1010, "unexpected Sec-WebSocket-Extensions in response header");
            }
        }
        try {
            webSocket.initReaderAndWriter("OkHttp WebSocket " + call.redactedUrl(), call);
            webSocket.a.onOpen(webSocket, call);
            webSocket.loopReader();
        } catch (Exception e) {
            rd0.d(webSocket, e, null, 2);
        }
    }

    // Callback.onFailure
    public final void onFailure(jd0 call, IOException e) {
        if (kind != 22) {
            return;
        }
        rd0.d((rd0) owner, e, null, 2);
    }

    // WebSocketListener.onOpen
    public final void onOpen(rd0 webSocket, jd0 response) {
        if (kind != 23) {
            return;
        }
        LiveTranscriptSession session = (LiveTranscriptSession) owner;
        SessionDiagnostics.INSTANCE.recordEvent(session.sessionId, "websocket_open");
        if (session.closed.get()) {
            webSocket.c(1000, null);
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
            SessionDiagnostics.INSTANCE.recordEvent(session.sessionId, "start_sent");
        } else {
            session.fail(webSocket, "start_send_failed", null);
        }
    }

    // WebSocketListener.onClosing: the server closed first; a live session that did not end is a failure.
    public final void onClosing(rd0 webSocket, int code, String reason) {
        if (kind != 23) {
            return;
        }
        webSocket.c(1000, null);
        LiveTranscriptSession session = (LiveTranscriptSession) owner;
        if (!session.closed.get()) {
            session.fail(webSocket, "websocket_failure", null);
        }
    }

    // WebSocketListener.onClosed
    public final void onClosed(rd0 webSocket, int code, String reason) {
    }

    // WebSocketListener.onFailure
    public final void onFailure(rd0 webSocket, Exception e) {
        if (kind != 23) {
            return;
        }
        LiveTranscriptSession session = (LiveTranscriptSession) owner;
        if (!session.closed.get()) {
            session.fail(webSocket, "websocket_failure", null);
        }
    }
}
