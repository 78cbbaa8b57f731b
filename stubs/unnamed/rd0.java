// Stand-in for okhttp's RealWebSocket (inlined OkHttp, renamed rd0). a = listener, g = Sec-WebSocket-Key,
// h = the upgrade call, o = pong queue, p = message and close queue, r = close enqueued, s/t = received close
// code/reason (set by WebSocketReader), u = failed, w = awaiting pong, x = the only protocol (HTTP/1.1).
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

import kotlin.text.StringsKt;

public final class rd0 extends WebSocketConnection {
    public static final List x = Collections.singletonList(rb0.HTTP_1_1);
    private static final long MAX_QUEUE_SIZE = 16L * 1024 * 1024;
    private static final String ACCEPT_MAGIC = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    public final tk a;
    public final JobRunner b;
    public final f6 originalRequest;
    public final Random random;
    public final long pingIntervalMillis;
    public final long minimumDeflateSize;
    public final long webSocketCloseTimeout;
    public final String g;
    public jd0 h;
    public final ArrayDeque<z7> o = new ArrayDeque<>();
    public final ArrayDeque<Object> p = new ArrayDeque<>();
    public boolean r;
    public int s = -1;
    public String t;
    public boolean u;
    public boolean w;
    public WebSocketExtensions extensions;
    private String name;
    private Closeable streams;
    private WebSocketReader reader;
    private JobQueue taskQueue;
    private ScheduledTask writerTask;
    private long queueSize;

    private static final class Message {
        final int opcode;
        final z7 data;

        Message(int opcode, z7 data) {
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

    public rd0(JobRunner taskRunner, f6 originalRequest, tk listener, Random random, long pingIntervalMillis, long minimumDeflateSize, long webSocketCloseTimeout) {
        if (!"GET".equals(originalRequest.b)) {
            throw new IllegalArgumentException("Request must be GET: " + originalRequest.b);
        }
        this.b = taskRunner;
        this.originalRequest = originalRequest;
        this.a = listener;
        this.random = random;
        this.pingIntervalMillis = pingIntervalMillis;
        this.minimumDeflateSize = minimumDeflateSize;
        this.webSocketCloseTimeout = webSocketCloseTimeout;
        this.pingTimeoutMs = pingIntervalMillis;
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        this.g = Base64.getEncoder().encodeToString(nonce);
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

    // cancel
    public final void a() {
        jd0 call = h;
        if (call != null) {
            call.cancel();
        }
    }

    // failWebSocket; the int is the default-argument mask.
    public static void d(rd0 webSocket, Exception e, Object response, int mask) {
        webSocket.fail(e, (mask & 2) != 0 ? null : response);
    }

    // close(code, reason)
    public final boolean c(int code, String reason) {
        String error = closeCodeError(code);
        if (error != null) {
            throw new IllegalArgumentException(error);
        }
        if (reason != null && reason.getBytes(StandardCharsets.UTF_8).length > 123) {
            throw new IllegalArgumentException("reason.size() > 123: " + reason);
        }
        synchronized (this) {
            if (u || r) {
                return false;
            }
            r = true;
            p.add(new Close(code, reason, webSocketCloseTimeout));
            f();
            return true;
        }
    }

    // runWriter; called with this socket's lock held.
    public final void f() {
        ScheduledTask task = writerTask;
        if (task != null) {
            taskQueue.schedule(task, 0L);
        }
    }

    @Override
    public final boolean close(int code, String reason) {
        return c(code, reason);
    }

    // Cancels, unless the peer's close was received and the answer is queued: the writer then finishes the
    // closing handshake and closes the socket itself.
    @Override
    public final void release() {
        synchronized (this) {
            if (s != -1 && r && !u) {
                return;
            }
        }
        a();
    }

    @Override
    public final synchronized boolean send(int opcode, z7 payload) {
        if (u || r) {
            return false;
        }
        if (queueSize + payload.c() > MAX_QUEUE_SIZE) {
            c(1001, null);
            return false;
        }
        queueSize += payload.c();
        p.add(new Message(opcode, payload));
        f();
        return true;
    }

    public final boolean sendText(String text) {
        return send(PingSender.OPCODE_TEXT, z7.encodeUtf8(text));
    }

    // Checks the 101 answer to the upgrade request.
    public final void checkUpgradeSuccess(jd0 call) throws ProtocolException {
        if (call.responseCode != 101) {
            throw new ProtocolException("Expected HTTP 101 response but was '" + call.responseCode + " " + call.responseMessage + "'");
        }
        String connection = call.responseHeaders.a("Connection");
        if (!"Upgrade".equalsIgnoreCase(connection)) {
            throw new ProtocolException("Expected 'Connection' header value 'Upgrade' but was '" + connection + "'");
        }
        String upgrade = call.responseHeaders.a("Upgrade");
        if (!"websocket".equalsIgnoreCase(upgrade)) {
            throw new ProtocolException("Expected 'Upgrade' header value 'websocket' but was '" + upgrade + "'");
        }
        String accept = call.responseHeaders.a("Sec-WebSocket-Accept");
        String expected = acceptFor(g);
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
    public static WebSocketExtensions parseExtensions(oz headers) {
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
    public final void initReaderAndWriter(String name, jd0 call) {
        WebSocketExtensions extensions = this.extensions;
        synchronized (this) {
            this.name = name;
            this.streams = call;
            PingSender writer = new PingSender(call.sink, random);
            this.pingSender = writer;
            this.taskQueue = b.newQueue(name);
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
            if (!p.isEmpty()) {
                f();
            }
        }
        boolean noContextTakeover = extensions != null && extensions.serverNoContextTakeover;
        this.reader = new WebSocketReader(call.source, this, true, noContextTakeover);
    }

    private long ping(long pingIntervalNanos) {
        synchronized (this) {
            awaitingPong = awaitingPong && w;
        }
        Object result = new SocketTask(this, pingIntervalNanos).invoke();
        synchronized (this) {
            w = awaitingPong;
            if (u) {
                return -1L;
            }
        }
        return ((Number) result).longValue();
    }

    // Reads frames until the peer's close frame, then answers it.
    public final void loopReader() {
        try {
            while (s == -1) {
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
            code = s;
            reason = t;
            if (r && p.isEmpty()) {
                toClose = streams;
                streams = null;
                if (taskQueue != null) {
                    taskQueue.shutdown();
                }
            }
        }
        try {
            a.onClosing(this, code, reason);
            if (toClose != null) {
                a.onClosed(this, code, reason);
            } else {
                c(closeCodeError(code) == null ? code : 1000, null);
            }
        } finally {
            if (toClose != null) {
                vu0.a(toClose);
                vu0.a(reader);
            }
        }
    }

    // Writes one pong, message or close frame; false if there was nothing to write.
    public final boolean writeOneFrame() throws IOException {
        PingSender writer;
        z7 pong;
        Object messageOrClose = null;
        int receivedCloseCode = -1;
        String receivedCloseReason = null;
        Closeable streamsToClose = null;
        synchronized (this) {
            if (u) {
                return false;
            }
            writer = pingSender;
            pong = o.poll();
            if (pong == null) {
                messageOrClose = p.poll();
                if (messageOrClose instanceof Close) {
                    receivedCloseCode = s;
                    receivedCloseReason = t;
                    if (receivedCloseCode != -1) {
                        streamsToClose = streams;
                        streams = null;
                        taskQueue.shutdown();
                    } else {
                        long cancelAfterCloseMillis = ((Close) messageOrClose).cancelAfterCloseMillis;
                        taskQueue.execute(name + " cancel", cancelAfterCloseMillis * 1_000_000L, this::a);
                    }
                } else if (messageOrClose == null) {
                    return false;
                }
            }
        }
        try {
            if (pong != null) {
                writer.send(PingSender.OPCODE_CONTROL_PONG, pong);
            } else if (messageOrClose instanceof Message) {
                Message message = (Message) messageOrClose;
                writer.writeMessageFrame(message.opcode, message.data);
                synchronized (this) {
                    queueSize -= message.data.c();
                }
            } else {
                Close close = (Close) messageOrClose;
                writer.writeClose(close.code, close.reason);
                if (streamsToClose != null) {
                    a.onClosed(this, receivedCloseCode, receivedCloseReason);
                }
            }
            return true;
        } finally {
            if (streamsToClose != null) {
                vu0.a(streamsToClose);
            }
        }
    }

    @Override
    public final void fail(Exception e, Object response) {
        Closeable streamsToClose;
        synchronized (this) {
            if (u) {
                return;
            }
            u = true;
            closed = true;
            streamsToClose = streams;
            streams = null;
            if (taskQueue != null) {
                taskQueue.shutdown();
            }
        }
        try {
            a.onFailure(this, e);
        } finally {
            if (streamsToClose != null) {
                vu0.a(streamsToClose);
            } else {
                a();
            }
        }
    }
}
