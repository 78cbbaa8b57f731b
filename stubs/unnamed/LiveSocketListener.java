// Stand-in for the live session's okhttp WebSocketListener (inlined OkHttp): sends the start message and turns a
// close or failure of the socket into a session failure (owner = the LiveTranscriptSession, second = the
// session's listener). Messages are handled in WebSocketReader.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class LiveSocketListener {
    public final LiveTranscriptSession owner;
    public final Object second;

    public LiveSocketListener(LiveTranscriptSession owner, Object second) {
        this.owner = owner;
        this.second = second;
    }

    // WebSocketListener.onOpen
    public final void onOpen(RealWebSocket webSocket, RealCall response) {
        LiveTranscriptSession session = owner;
        SessionDiagnostics.INSTANCE.recordEvent(session.sessionId, "websocket_open");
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
            SessionDiagnostics.INSTANCE.recordEvent(session.sessionId, "start_sent");
        } else {
            session.fail(webSocket, "start_send_failed", null);
        }
    }

    // WebSocketListener.onClosing: the server closed first; a live session that did not end is a failure.
    public final void onClosing(RealWebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        LiveTranscriptSession session = owner;
        if (!session.closed.get()) {
            session.fail(webSocket, "websocket_failure", null);
        }
    }

    // WebSocketListener.onClosed
    public final void onClosed(RealWebSocket webSocket, int code, String reason) {
    }

    // WebSocketListener.onFailure
    public final void onFailure(RealWebSocket webSocket, Exception e) {
        LiveTranscriptSession session = owner;
        if (!session.closed.get()) {
            session.fail(webSocket, "websocket_failure", null);
        }
    }
}
