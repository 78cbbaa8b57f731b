// Stand-in for okhttp's RealWebSocket (inlined OkHttp). key = Sec-WebSocket-Key, call = the upgrade
// call; receivedCloseCode/Reason are set by WebSocketReader; pongOutstanding = awaiting pong as the reader sees it.
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import okio.ByteString;

import kotlin.text.StringsKt;

public final class RealWebSocket extends WebSocketConnection {
    public static final List ONLY_HTTP1 = Collections.singletonList(Protocol.HTTP_1_1);
    private static final long MAX_QUEUE_SIZE = 16L * 1024 * 1024;
    private static final String ACCEPT_MAGIC = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    public final LiveSocketListener listener;
    public final JobRunner taskRunner;
    public final Request originalRequest;
    public final Random random;
    public final long pingIntervalMillis;
    public final long minimumDeflateSize;
    public final long webSocketCloseTimeout;
    public final String key;
    public RealCall call;
    public final ArrayDeque<ByteString> pongQueue = new ArrayDeque<>();
    public final ArrayDeque<Object> messageAndCloseQueue = new ArrayDeque<>();
    public boolean enqueuedClose;
    public int receivedCloseCode = -1;
    public String receivedCloseReason;
    public boolean failed;
    public boolean pongOutstanding;
    public WebSocketExtensions extensions;
    private String name;
    private Closeable streams;
    private WebSocketReader reader;
    private JobQueue taskQueue;
    private ScheduledTask writerTask;
    private long queueSize;

    private static final class Message {
        final int opcode;
        final ByteString data;

        Message(int opcode, ByteString data) {
            this.opcode = opcode;
            this.data = data;
        }
    }

    private static final class Close {
        final int code;
        final String reason;
        final long cancelAfterCloseMillis;

        Close(int code, String reason, long cancelAfterCloseMillis) {
            this.code = code;
            this.reason = reason;
            this.cancelAfterCloseMillis = cancelAfterCloseMillis;
        }
    }

    public RealWebSocket(JobRunner taskRunner, Request originalRequest, LiveSocketListener listener, Random random, long pingIntervalMillis, long minimumDeflateSize, long webSocketCloseTimeout) {
        if (!"GET".equals(originalRequest.method)) {
            throw new IllegalArgumentException("Request must be GET: " + originalRequest.method);
        }
        this.taskRunner = taskRunner;
        this.originalRequest = originalRequest;
        this.listener = listener;
        this.random = random;
        this.pingIntervalMillis = pingIntervalMillis;
        this.minimumDeflateSize = minimumDeflateSize;
        this.webSocketCloseTimeout = webSocketCloseTimeout;
        this.pingTimeoutMs = pingIntervalMillis;
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        this.key = Base64.getEncoder().encodeToString(nonce);
    }

    // Null if code may be sent in a close frame, else the reason it may not.
    public static String closeCodeError(int code) {
        if (code < 1000 || code >= 5000) {
            return "Code must be in range [1000,5000): " + code;
        }
        if ((code >= 1004 && code <= 1006) || (code >= 1015 && code <= 2999)) {
            return "Code " + code + " is reserved and may not be used.";
        }
        return null;
    }

    public final void cancel() {
        RealCall call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    // The int is the default-argument mask.
    public static void failWebSocket(RealWebSocket webSocket, Exception e, Object response, int mask) {
        webSocket.fail(e, (mask & 2) != 0 ? null : response);
    }

    @Override
    public final boolean close(int code, String reason) {
        String error = closeCodeError(code);
        if (error != null) {
            throw new IllegalArgumentException(error);
        }
        if (reason != null && reason.getBytes(StandardCharsets.UTF_8).length > 123) {
            throw new IllegalArgumentException("reason.size() > 123: " + reason);
        }
        synchronized (this) {
            if (failed || enqueuedClose) {
                return false;
            }
            enqueuedClose = true;
            messageAndCloseQueue.add(new Close(code, reason, webSocketCloseTimeout));
            runWriter();
            return true;
        }
    }

    // Called with this socket's lock held.
    public final void runWriter() {
        ScheduledTask task = writerTask;
        if (task != null) {
            taskQueue.schedule(task, 0L);
        }
    }

    // Cancels, unless the peer's close was received and the answer is queued: the writer then finishes the
    // closing handshake and closes the socket itself.
    @Override
    public final void release() {
        synchronized (this) {
            if (receivedCloseCode != -1 && enqueuedClose && !failed) {
                return;
            }
        }
        cancel();
    }

    @Override
    public final synchronized boolean send(int opcode, ByteString payload) {
        if (failed || enqueuedClose) {
            return false;
        }
        if (queueSize + payload.size() > MAX_QUEUE_SIZE) {
            close(1001, null);
            return false;
        }
        queueSize += payload.size();
        messageAndCloseQueue.add(new Message(opcode, payload));
        runWriter();
        return true;
    }

    public final boolean sendText(String text) {
        return send(WebSocketWriter.OPCODE_TEXT, ByteString.encodeUtf8(text));
    }

    // Checks the 101 answer to the upgrade request.
    public final void checkUpgradeSuccess(RealCall call) throws ProtocolException {
        if (call.responseCode != 101) {
            throw new ProtocolException("Expected HTTP 101 response but was '" + call.responseCode + " " + call.responseMessage + "'");
        }
        String connection = call.responseHeaders.get("Connection");
        if (!"Upgrade".equalsIgnoreCase(connection)) {
            throw new ProtocolException("Expected 'Connection' header value 'Upgrade' but was '" + connection + "'");
        }
        String upgrade = call.responseHeaders.get("Upgrade");
        if (!"websocket".equalsIgnoreCase(upgrade)) {
            throw new ProtocolException("Expected 'Upgrade' header value 'websocket' but was '" + upgrade + "'");
        }
        String accept = call.responseHeaders.get("Sec-WebSocket-Accept");
        String expected = acceptFor(key);
        if (!expected.equals(accept)) {
            throw new ProtocolException("Expected 'Sec-WebSocket-Accept' header value '" + expected + "' but was '" + accept + "'");
        }
    }

    public static String acceptFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((key + ACCEPT_MAGIC).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    // Parses Sec-WebSocket-Extensions headers of the response.
    public static WebSocketExtensions parseExtensions(Headers headers) {
        boolean compressionEnabled = false;
        Integer clientMaxWindowBits = null;
        boolean clientNoContextTakeover = false;
        Integer serverMaxWindowBits = null;
        boolean serverNoContextTakeover = false;
        boolean unexpectedValues = false;
        for (int i = 0; i < headers.size(); i++) {
            if (!headers.name(i).equalsIgnoreCase("Sec-WebSocket-Extensions")) {
                continue;
            }
            for (String extension : headers.value(i).split(",")) {
                String[] parts = extension.split(";");
                String extensionToken = parts[0].trim();
                if (extensionToken.isEmpty()) {
                    continue;
                }
                if (!extensionToken.equalsIgnoreCase("permessage-deflate")) {
                    unexpectedValues = true;
                    continue;
                }
                if (compressionEnabled) {
                    unexpectedValues = true;
                }
                compressionEnabled = true;
                for (int j = 1; j < parts.length; j++) {
                    String parameter = parts[j].trim();
                    int equals = parameter.indexOf('=');
                    String name = (equals == -1 ? parameter : parameter.substring(0, equals)).trim();
                    // This strips every leading and trailing quote, where OkHttp removes only one
                    // surrounding pair.
                    String value = equals == -1 ? null : StringsKt.trim(parameter.substring(equals + 1).trim(), '"');
                    if (name.equalsIgnoreCase("client_max_window_bits")) {
                        if (clientMaxWindowBits != null) {
                            unexpectedValues = true;
                        }
                        clientMaxWindowBits = value == null ? null : StringsKt.toIntOrNull(value);
                        if (clientMaxWindowBits == null) {
                            unexpectedValues = true;
                        }
                    } else if (name.equalsIgnoreCase("client_no_context_takeover")) {
                        if (clientNoContextTakeover || value != null) {
                            unexpectedValues = true;
                        }
                        clientNoContextTakeover = true;
                    } else if (name.equalsIgnoreCase("server_max_window_bits")) {
                        if (serverMaxWindowBits != null) {
                            unexpectedValues = true;
                        }
                        serverMaxWindowBits = value == null ? null : StringsKt.toIntOrNull(value);
                        if (serverMaxWindowBits == null) {
                            unexpectedValues = true;
                        }
                    } else if (name.equalsIgnoreCase("server_no_context_takeover")) {
                        if (serverNoContextTakeover || value != null) {
                            unexpectedValues = true;
                        }
                        serverNoContextTakeover = true;
                    } else {
                        unexpectedValues = true;
                    }
                }
            }
        }
        return new WebSocketExtensions(compressionEnabled, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unexpectedValues);
    }

    // The negotiated extensions this client can honour.
    public static boolean isValid(WebSocketExtensions extensions) {
        if (extensions.unknownValues) {
            return false;
        }
        if (extensions.clientMaxWindowBits != null) {
            return false;
        }
        Integer serverBits = extensions.serverMaxWindowBits;
        return serverBits == null || (serverBits >= 8 && serverBits <= 15);
    }

    // Called by the upgrade callback once the 101 answer checked out.
    public final void initReaderAndWriter(String name, RealCall call) {
        WebSocketExtensions extensions = this.extensions;
        synchronized (this) {
            this.name = name;
            this.streams = call;
            // The writer gets only the sink and random here; OkHttp also passes it the negotiated
            // permessage-deflate setting and minimumDeflateSize, so that it can compress outgoing
            // messages.
            WebSocketWriter writer = new WebSocketWriter(call.sink, random);
            this.pingSender = writer;
            this.taskQueue = taskRunner.newQueue(name);
            this.writerTask = new ScheduledTask(name + " writer", true) {
                @Override
                public long runOnce() {
                    try {
                        if (writeOneFrame()) {
                            return 0L;
                        }
                    } catch (IOException e) {
                        fail(e, null);
                    }
                    return -1L;
                }
            };
            if (pingIntervalMillis != 0L) {
                long pingIntervalNanos = pingIntervalMillis * 1_000_000L;
                taskQueue.schedule(new ScheduledTask(name + " ping", true) {
                    @Override
                    public long runOnce() {
                        return ping(pingIntervalNanos);
                    }
                }, pingIntervalNanos);
            }
            if (!messageAndCloseQueue.isEmpty()) {
                runWriter();
            }
        }
        boolean noContextTakeover = extensions != null && extensions.serverNoContextTakeover;
        this.reader = new WebSocketReader(call.source, this, true, noContextTakeover);
    }

    private long ping(long pingIntervalNanos) {
        synchronized (this) {
            awaitingPong = awaitingPong && pongOutstanding;
        }
        Object result = new SocketTask(this, pingIntervalNanos).invoke();
        synchronized (this) {
            pongOutstanding = awaitingPong;
            if (failed) {
                return -1L;
            }
        }
        return ((Number) result).longValue();
    }

    // Reads frames until the peer's close frame, then answers it.
    public final void loopReader() {
        try {
            while (receivedCloseCode == -1) {
                reader.readMessage();
            }
        } catch (Exception e) {
            fail(e, null);
            return;
        }
        int code;
        String reason;
        Closeable toClose = null;
        synchronized (this) {
            code = receivedCloseCode;
            reason = receivedCloseReason;
            if (enqueuedClose && messageAndCloseQueue.isEmpty()) {
                toClose = streams;
                streams = null;
                if (taskQueue != null) {
                    taskQueue.shutdown();
                }
            }
        }
        try {
            listener.onClosing(this, code, reason);
            if (toClose != null) {
                listener.onClosed(this, code, reason);
            } else {
                close(closeCodeError(code) == null ? code : 1000, null);
            }
        } finally {
            if (toClose != null) {
                Util.closeQuietly(toClose);
                Util.closeQuietly(reader);
            }
        }
    }

    // Writes one pong, message or close frame; false if there was nothing to write.
    public final boolean writeOneFrame() throws IOException {
        WebSocketWriter writer;
        ByteString pong;
        Object messageOrClose = null;
        int receivedCloseCode = -1;
        String receivedCloseReason = null;
        Closeable streamsToClose = null;
        synchronized (this) {
            if (failed) {
                return false;
            }
            writer = pingSender;
            pong = pongQueue.poll();
            if (pong == null) {
                messageOrClose = messageAndCloseQueue.poll();
                if (messageOrClose instanceof Close) {
                    receivedCloseCode = this.receivedCloseCode;
                    receivedCloseReason = this.receivedCloseReason;
                    if (receivedCloseCode != -1) {
                        streamsToClose = streams;
                        streams = null;
                        taskQueue.shutdown();
                    } else {
                        long cancelAfterCloseMillis = ((Close) messageOrClose).cancelAfterCloseMillis;
                        taskQueue.execute(name + " cancel", cancelAfterCloseMillis * 1_000_000L, this::cancel);
                    }
                } else if (messageOrClose == null) {
                    return false;
                }
            }
        }
        try {
            if (pong != null) {
                writer.send(WebSocketWriter.OPCODE_CONTROL_PONG, pong);
            } else if (messageOrClose instanceof Message) {
                Message message = (Message) messageOrClose;
                writer.writeMessageFrame(message.opcode, message.data);
                synchronized (this) {
                    queueSize -= message.data.size();
                }
            } else {
                Close close = (Close) messageOrClose;
                writer.writeClose(close.code, close.reason);
                if (streamsToClose != null) {
                    listener.onClosed(this, receivedCloseCode, receivedCloseReason);
                }
            }
            return true;
        } finally {
            if (streamsToClose != null) {
                Util.closeQuietly(streamsToClose);
            }
        }
    }

    @Override
    public final void fail(Exception e, Object response) {
        Closeable streamsToClose;
        synchronized (this) {
            if (failed) {
                return;
            }
            failed = true;
            closed = true;
            streamsToClose = streams;
            streams = null;
            if (taskQueue != null) {
                taskQueue.shutdown();
            }
        }
        try {
            // The response passed in is not handed to the listener, unlike OkHttp, whose onFailure
            // receives it.
            listener.onFailure(this, e);
        } finally {
            if (streamsToClose != null) {
                Util.closeQuietly(streamsToClose);
            } else {
                cancel();
            }
        }
    }
}
