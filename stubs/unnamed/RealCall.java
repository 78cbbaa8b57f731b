// Stand-in for okhttp's RealCall (inlined OkHttp) for HTTP/1.1 upgrade requests: connects (TLS
// for https), writes the request, reads the response head and keeps the socket open for the upgraded
// protocol.
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

/**
 * Unlike OkHttp's RealCall, each call opens its own socket and speaks HTTP/1.1 only, with no
 * connection pool, interceptors, retries or redirects.
 */
public final class RealCall implements Closeable {
    public final OkHttpClient client;
    public final Request request;
    public final java.util.concurrent.atomic.AtomicBoolean executed = new java.util.concurrent.atomic.AtomicBoolean(false);
    public Object callStackTrace;
    public int responseCode;
    public String responseMessage;
    public Headers responseHeaders;
    public RealBufferedSource source;
    public OutputStream sink;
    private Socket socket;
    private boolean canceled;

    public RealCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    // Reads from the socket, applying the source's timeout as the socket's read timeout.
    private static final class SocketSource implements CheckedSource {
        private final Socket socket;
        private final InputStream input;
        private final Timeout timeout = new Timeout();

        SocketSource(Socket socket) throws IOException {
            this.socket = socket;
            this.input = socket.getInputStream();
        }

        @Override
        public long read(long byteCount, Buffer sink) throws IOException {
            if (byteCount == 0L) {
                return 0L;
            }
            long timeoutNanos = timeout.timeoutNanos();
            socket.setSoTimeout(timeoutNanos == 0L ? 0 : (int) Math.max(1L, TimeUnit.NANOSECONDS.toMillis(timeoutNanos)));
            timeout.throwIfReached();
            byte[] bytes = new byte[(int) Math.min(byteCount, 8192)];
            int read = input.read(bytes, 0, bytes.length);
            if (read == -1) {
                return -1L;
            }
            sink.write(bytes, 0, read);
            return read;
        }

        @Override
        public Timeout timeout() {
            return timeout;
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }

        @Override
        public String toString() {
            return "source(" + socket + ")";
        }
    }

    public final void cancel() {
        Socket toClose;
        synchronized (this) {
            canceled = true;
            toClose = socket;
        }
        if (toClose != null) {
            try {
                toClose.close();
            } catch (IOException ignored) {
                // Closing a canceled call's socket.
            }
        }
    }

    @Override
    public final void close() {
        cancel();
    }

    private void attach(Socket newSocket) throws IOException {
        synchronized (this) {
            socket = newSocket;
            if (!canceled) {
                return;
            }
        }
        newSocket.close();
        throw new IOException("Canceled");
    }

    // Runs the exchange up to the end of the response head.
    public final void execute() throws IOException {
        // Unlike OkHttp, a second execute on the same call is not refused, because executed is
        // never set here.
        URI url = request.url;
        boolean https = "https".equalsIgnoreCase(url.getScheme());
        String host = url.getHost();
        int port = url.getPort() != -1 ? url.getPort() : https ? 443 : 80;
        Socket raw = client.proxy != null ? new Socket(client.proxy) : client.socketFactory().createSocket();
        attach(raw);
        raw.connect(new InetSocketAddress(host, port), client.connectTimeoutMillis);
        raw.setSoTimeout(client.readTimeoutMillis);
        Socket connected = raw;
        if (https) {
            SSLSocket sslSocket = (SSLSocket) client.sslSocketFactory().createSocket(raw, host, port, true);
            attach(sslSocket);
            sslSocket.startHandshake();
            if (!client.hostnameVerifier().verify(host, sslSocket.getSession())) {
                throw new SSLPeerUnverifiedException("Hostname " + host + " not verified");
            }
            connected = sslSocket;
        }
        OutputStream out = connected.getOutputStream();
        out.write(requestHead(url, https, host, port).getBytes(StandardCharsets.UTF_8));
        out.flush();
        SocketSource socketSource = new SocketSource(connected);
        socketSource.timeout().timeout(client.readTimeoutMillis, TimeUnit.MILLISECONDS);
        RealBufferedSource in = new RealBufferedSource(socketSource);
        readResponseHead(in);
        if (responseCode == 101) {
            // The upgraded protocol reads without a timeout.
            socketSource.timeout().clearTimeout();
            connected.setSoTimeout(0);
        }
        this.source = in;
        this.sink = out;
    }

    private String requestHead(URI url, boolean https, String host, int port) {
        StringBuilder head = new StringBuilder();
        String path = url.getRawPath() == null || url.getRawPath().isEmpty() ? "/" : url.getRawPath();
        if (url.getRawQuery() != null) {
            path = path + "?" + url.getRawQuery();
        }
        head.append(request.method).append(' ').append(path).append(" HTTP/1.1\r\n");
        Headers headers = request.headers;
        if (headers.get("Host") == null) {
            boolean defaultPort = port == (https ? 443 : 80);
            String hostText = host.contains(":") ? "[" + host + "]" : host;
            head.append("Host: ").append(defaultPort ? hostText : hostText + ":" + port).append("\r\n");
        }
        if (headers.get("User-Agent") == null) {
            head.append("User-Agent: okhttp/4.12.0\r\n");
        }
        for (int i = 0; i < headers.size(); i++) {
            head.append(headers.name(i)).append(": ").append(headers.value(i)).append("\r\n");
        }
        head.append("\r\n");
        return head.toString();
    }

    private void readResponseHead(RealBufferedSource in) throws IOException {
        String statusLine = in.readLine(256 * 1024);
        // OkHttp's StatusLine also accepts ICY lines, rejects HTTP/1 minor versions other than 0
        // and 1, and requires a space after the code when a message follows; none of these is
        // checked here.
        if (!statusLine.startsWith("HTTP/1.") || statusLine.length() < 12 || statusLine.charAt(8) != ' ') {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }
        try {
            responseCode = Integer.parseInt(statusLine.substring(9, 12));
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }
        responseMessage = statusLine.length() > 13 ? statusLine.substring(13) : "";
        List<String> namesAndValues = new ArrayList<>();
        while (true) {
            String line;
            try {
                // Each line gets its own 256 KiB limit here, whereas OkHttp's HeadersReader counts
                // one 256 KiB limit down across all header lines.
                line = in.readLine(256 * 1024);
            } catch (EOFException e) {
                throw new ProtocolException("unexpected end of stream");
            }
            if (line.isEmpty()) {
                break;
            }
            int colon = line.indexOf(':');
            // A line without a colon fails here, where OkHttp's lenient header reading keeps it
            // with an empty name.
            if (colon <= 0) {
                throw new ProtocolException("Unexpected header: " + line);
            }
            namesAndValues.add(line.substring(0, colon).trim());
            namesAndValues.add(line.substring(colon + 1).trim());
        }
        responseHeaders = new Headers(namesAndValues.toArray(new String[0]));
    }

    public final String redactedUrl() {
        URI url = request.url;
        return url.getScheme().toLowerCase(Locale.ROOT) + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + "/...";
    }
}
