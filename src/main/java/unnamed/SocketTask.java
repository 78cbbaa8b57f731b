/*
 * Runs one of four deferred actions, selected by kind. Three of them update a MainActivity, and
 * each acts only if the activity's sessionId still equals the id captured at construction, so work
 * queued for an earlier session is dropped. The fourth sends a keep-alive ping on a WebSocket
 * connection: it reads and updates the ping state under the connection's lock, then sends or
 * reports failure after releasing it.
 */
package unnamed;

import android.widget.TextView;

import com.misania.semaru.MainActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import kotlin.Unit;

import okio.ByteString;

public final class SocketTask implements Action {
    /**
     * Kind 0 reports a failed start, 1 ends the session, 2 appends a line to both transcripts, and
     * any other value runs the ping branch.
     */
    public final int kind;
    /**
     * Holds the session id for kinds 0 to 2, or the ping interval in nanoseconds when built from a
     * connection.
     */
    public final long expectedId;
    public final Object target;

    public SocketTask(WebSocketConnection connection, long pingIntervalNanos) {
        this.kind = 3;
        this.target = connection;
        this.expectedId = pingIntervalNanos;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                if (this.expectedId == activity.sessionId) {
                    String string = activity.getString(com.misania.semaru.R.string.translation_start_failed);
                    string.getClass();
                    activity.resetControls(string);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                if (this.expectedId == activity.sessionId) {
                    activity.session = null;
                    String string = activity.getString(com.misania.semaru.R.string.session_finished);
                    string.getClass();
                    activity.resetControls(string);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.target;
                if (this.expectedId == activity.sessionId) {
                    // The input transcript gets its line first, so if only the output view is null
                    // the input line has already been appended when the exception is raised.
                    TextView textView = activity.inputTranscriptText;
                    if (textView != null) {
                        activity.appendLine(textView);
                        TextView textView2 = activity.outputTranscriptText;
                        if (textView2 != null) {
                            activity.appendLine(textView2);
                        } else {
                            Checks.throwUninitialized("outputTranscriptText");
                            throw null;
                        }
                    } else {
                        Checks.throwUninitialized("inputTranscriptText");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                WebSocketConnection connection = (WebSocketConnection) this.target;
                long pingIntervalNanos = this.expectedId;

                int pingIndex;
                WebSocketWriter pingSender;
                synchronized (connection) {
                    // A closed connection, or one with no sender, skips the ping but still returns
                    // the interval, as every path of this branch does.
                    if (connection.closed) {
                        return pingIntervalNanos;
                    }
                    pingSender = connection.pingSender;
                    if (pingSender == null) {
                        return pingIntervalNanos;
                    }
                    // -1 means the previous ping was answered
                    if (connection.awaitingPong) {
                        pingIndex = connection.pingCount;
                    } else {
                        pingIndex = -1;
                    }
                    // Each call counts a ping and marks a pong as awaited. For example, with
                    // awaitingPong already true and pingCount 3, pingIndex becomes 3 and the
                    // failure message cites 2 successful ping/pongs.
                    connection.pingCount++;
                    connection.awaitingPong = true;
                }
                // Failure reporting and the send both happen after the synchronized block, so the
                // network write does not hold the connection's lock.
                if (pingIndex != -1) {
                    WebSocketConnection.onFailure(connection, new SocketTimeoutException("sent ping but didn't receive pong within " + connection.pingTimeoutMs + "ms (after " + (pingIndex - 1) + " successful ping/pongs)"), null, 2);
                    return pingIntervalNanos;
                }
                try {
                    ByteString payload = ByteString.EMPTY;
                    payload.getClass();
                    // Opcode 9 is the WebSocket ping frame, sent here with an empty payload; a
                    // write error is passed to onFailure.
                    pingSender.send(9, payload);
                } catch (IOException e) {
                    WebSocketConnection.onFailure(connection, e, null, 2);
                }
                return pingIntervalNanos;
            }
        }
    }

    /**
     * The kind must be 0, 1 or 2 so that invoke casts the target to MainActivity.
     */
    public SocketTask(long expectedId, MainActivity activity, int kind) {
        this.kind = kind;
        this.expectedId = expectedId;
        this.target = activity;
    }
}
