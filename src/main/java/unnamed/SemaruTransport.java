/*
 * Sends signed HTTPS POST requests to one fixed endpoint and returns the status, the body and a
 * Retry-After delay. send checks the read timeout and has SemaruRequestSigner build the signed
 * request. It then builds the URL from BASE_URL plus the signed path, checks it with validateUrl,
 * configures the connection with configurePost, writes the body and reads the reply with readBody.
 * It disconnects once the connection is open, whatever the outcome. configureGet sets the same
 * signed headers for a request without a body.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.internal.Intrinsics;

public abstract class SemaruTransport {
    public static final String BASE_URL = EndpointConfig.BASE_URL;

    /**
     * Prepares a bodiless request: the method from the request, no redirects or caching, a 10 s
     * connect and 15 s read timeout, JSON accepted, and identity encoding so no compressed reply
     * is requested. The four signed headers are then copied in a fixed order.
     */
    public static void configureGet(HttpsURLConnection conn, HttpRequest request) throws ProtocolException {
        String method = (String) request.method;
        Map map = (Map) request.headers;
        conn.setRequestMethod(method);
        conn.setInstanceFollowRedirects(false);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(false);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Accept-Encoding", "identity");
        // Every signed header is mandatory; the first missing one is reported.
        Object deviceId = map.get("X-MOST-Device-ID");
        if (deviceId != null) {
            conn.setRequestProperty("X-MOST-Device-ID", (String) deviceId);
            Object timestamp = map.get("X-MOST-Timestamp");
            if (timestamp != null) {
                conn.setRequestProperty("X-MOST-Timestamp", (String) timestamp);
                Object nonce = map.get("X-MOST-Nonce");
                if (nonce != null) {
                    conn.setRequestProperty("X-MOST-Nonce", (String) nonce);
                    Object signature = map.get("X-MOST-Signature");
                    if (signature != null) {
                        conn.setRequestProperty("X-MOST-Signature", (String) signature);
                        return;
                    }
                    Preconditions.throwIllegalArgumentMessage("Required value was null.");
                    return;
                }
                Preconditions.throwIllegalArgumentMessage("Required value was null.");
                return;
            }
            Preconditions.throwIllegalArgumentMessage("Required value was null.");
            return;
        }
        Preconditions.throwIllegalArgumentMessage("Required value was null.");
    }

    /**
     * Like configureGet, but for a body: output is enabled, the caller's read timeout applies, and
     * fixed-length streaming declares contentLength as Content-Length. Writing a different number
     * of bytes makes the stream fail.
     */
    public static void configurePost(HttpsURLConnection conn, HttpRequest request, int contentLength, int readTimeoutMillis) throws ProtocolException {
        String method = (String) request.method;
        Map map = (Map) request.headers;
        conn.setRequestMethod(method);
        // Redirects are not followed, so the request stays at the URL that send checked with
        // validateUrl; a 3xx status is simply returned.
        conn.setInstanceFollowRedirects(false);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(readTimeoutMillis);
        conn.setFixedLengthStreamingMode(contentLength);
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Accept-Encoding", "identity");
        // Every signed header is mandatory; the first missing one is reported.
        Object deviceId = map.get("X-MOST-Device-ID");
        if (deviceId != null) {
            conn.setRequestProperty("X-MOST-Device-ID", (String) deviceId);
            Object timestamp = map.get("X-MOST-Timestamp");
            if (timestamp != null) {
                conn.setRequestProperty("X-MOST-Timestamp", (String) timestamp);
                Object nonce = map.get("X-MOST-Nonce");
                if (nonce != null) {
                    conn.setRequestProperty("X-MOST-Nonce", (String) nonce);
                    Object signature = map.get("X-MOST-Signature");
                    if (signature != null) {
                        conn.setRequestProperty("X-MOST-Signature", (String) signature);
                        return;
                    }
                    Preconditions.throwIllegalArgumentMessage("Required value was null.");
                    return;
                }
                Preconditions.throwIllegalArgumentMessage("Required value was null.");
                return;
            }
            Preconditions.throwIllegalArgumentMessage("Required value was null.");
            return;
        }
        Preconditions.throwIllegalArgumentMessage("Required value was null.");
    }

    /**
     * Signs a POST for path with a body of at most maxBodyBytes, sends it, and returns the status,
     * the body and a bounded Retry-After. readTimeoutMillis must lie between 1000 and 600000.
     */
    public static HttpResponse send(ApiClient client, String path, byte[] bodyBytes, int readTimeoutMillis, int maxBodyBytes) throws IOException, CloneNotSupportedException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException, CertificateException {
        // The range is inclusive at both ends; for example, 600000 passes while 999 and 600001 are
        // rejected.
        if (1000 > readTimeoutMillis || readTimeoutMillis >= 600001) {
            Preconditions.throwIllegalArgumentMessage("SEMARU read timeout is outside the allowed range.");
            return null;
        }
        // The URL and the bytes written come from the signed request rather than from path and
        // bodyBytes, so what is sent is what was signed.
        HttpRequest request = SemaruRequestSigner.signRequest(client, "POST", path, bodyBytes, maxBodyBytes);
        String requestPath = (String) request.path;
        byte[] requestBody = request.getBody();
        URL url = new URL(BASE_URL + requestPath);
        // validateUrl gets the signed path, so any change that URL parsing makes to the host, port
        // or path is caught before connecting.
        validateUrl(url, requestPath);
        URLConnection connection = url.openConnection();
        HttpsURLConnection conn;
        if (connection instanceof HttpsURLConnection) {
            conn = (HttpsURLConnection) connection;
        } else {
            conn = null;
        }
        if (conn == null) {
            Preconditions.throwIOException("SEMARU endpoint is not HTTPS.");
            return null;
        }
        try {
            configurePost(conn, request, requestBody.length, readTimeoutMillis);
            OutputStream output = conn.getOutputStream();
            try {
                output.write(requestBody);
                output.flush();
            } catch (Throwable thrownFromBody) {
                // The original error is handed to closeAndAddSuppressed along with the stream,
                // then rethrown.
                CloseUtils.closeAndAddSuppressed(output, thrownFromBody);
                throw thrownFromBody;
            }
            output.close();
            int statusCode = conn.getResponseCode();
            byte[] responseBody = readBody(conn, statusCode);
            String retryAfterHeader = conn.getHeaderField("Retry-After");
            // Retry-After is only honoured for 0 to 3600 seconds.
            Long retryAfterSeconds = null;
            if (retryAfterHeader != null) {
                Long parsed = NumberParser.parseLong(retryAfterHeader);
                if (parsed != null) {
                    long value = parsed;
                    // A value NumberParser returns null for, a negative number, or one above 3600
                    // (for example 7200) leaves retryAfterSeconds null.
                    if (0L <= value && value < 3601L) {
                        retryAfterSeconds = parsed;
                    }
                }
            }
            return new HttpResponse(statusCode, responseBody, retryAfterSeconds);
        } finally {
            conn.disconnect();
        }
    }

    // Reads the response body, refusing anything larger than 2 MiB.
    public static byte[] readBody(HttpsURLConnection conn, int statusCode) throws IOException {
        // A declared length over 2 MiB (2097152 bytes) is refused before reading. A value of -1,
        // meaning the length is unknown, passes and is bounded by the loop below.
        if (conn.getContentLengthLong() > 2097152L) {
            throw new PayloadTooLargeException();
        }
        // Statuses from 200 to 399 are read from the normal stream and all others from the error
        // stream; a null stream gives an empty body.
        final InputStream input = (200 > statusCode || statusCode >= 400) ? conn.getErrorStream() : conn.getInputStream();
        if (input == null) {
            return new byte[0];
        }
        byte[] responseBytes;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int total = 0;
            byte[] buffer = new byte[8192];
            while (true) {
                int i = input.read(buffer);
                if (i < 0) {
                    break;
                }
                if (i != 0) {
                    // The check is written as total > limit - i so it cannot overflow. For
                    // example, with 2097000 bytes already read, an 8192-byte chunk gives 2097000 >
                    // 2088960 and is refused.
                    if (total > 2097152 - i) {
                        throw new PayloadTooLargeException();
                    }
                    output.write(buffer, 0, i);
                    total += i;
                }
            }
            responseBytes = output.toByteArray();
        } catch (Throwable e) {
            // On a failure, including PayloadTooLargeException, the stream is passed to
            // closeAndAddSuppressed with the error and the error is rethrown; on success the
            // stream is closed after the copy.
            CloseUtils.closeAndAddSuppressed(input, e);
            throw e;
        }
        input.close();
        return responseBytes;
    }

    /**
     * Rejects a URL whose scheme is not https, whose host differs from EndpointConfig.HOST, that
     * names a port, user info or a fragment, or whose file differs from expectedPath.
     */
    public static void validateUrl(URL url, String expectedPath) {
        if (!Intrinsics.areEqual(url.getProtocol(), "https")) {
            Preconditions.throwIllegalArgumentMessage("SEMARU transport requires HTTPS.");
            return;
        }
        if (!Intrinsics.areEqual(url.getHost(), EndpointConfig.HOST)) {
            Preconditions.throwIllegalArgumentMessage("Unexpected SEMARU host.");
            return;
        }
        // getPort is -1 only when the URL gives no port, so even an explicit :443 is rejected.
        if (url.getPort() != -1) {
            Preconditions.throwIllegalArgumentMessage("Unexpected SEMARU port.");
            return;
        }
        if (url.getUserInfo() != null) {
            Preconditions.throwIllegalArgumentMessage("Unexpected SEMARU URL user info.");
            return;
        }
        if (url.getRef() != null) {
            Preconditions.throwIllegalArgumentMessage("Unexpected SEMARU URL fragment.");
            return;
        }
        // getFile includes the query string, so expectedPath must match the path and query
        // exactly.
        if (Intrinsics.areEqual(url.getFile(), expectedPath)) {
            return;
        }
        Preconditions.throwIllegalArgumentMessage("SEMARU request target changed during URL construction.");
    }
}
