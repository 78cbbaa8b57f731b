// Stand-in for okhttp's RealWebSocket as the app code and the ping task see it (inlined OkHttp, renamed);
// RealWebSocket is the implementation. closed = failed, pingSender = the frame writer once the socket is open.
package unnamed;

import okio.ByteString;


public abstract class WebSocketConnection {
    public boolean closed;
    public WebSocketWriter pingSender;
    public boolean awaitingPong;
    public int pingCount;
    public long pingTimeoutMs;

    // Starts an orderly close with the given status code; false if already closing or failed.
    public abstract boolean close(int code, String reason);

    // Drops the connection at once (cancel).
    public abstract void release();

    // Queues a data frame (1 = text, 2 = binary); false if closing, failed or the queue is full.
    public abstract boolean send(int opcode, ByteString payload);

    public abstract void fail(Exception e, Object response);

    // failWebSocket; the int is the default-argument mask.
    public static void onFailure(WebSocketConnection connection, Exception e, Object response, int mask) {
        connection.fail(e, (mask & 2) != 0 ? null : response);
    }
}
