// Stand-in for the app's backend server and the billing vendor, which can't be had here: serves
// the REST endpoints and the live WebSocket as the app's code reads them, over HTTPS on port 443 of
// the address "localhost" resolves to (127.0.0.1 by the hosts file that runs and tests use), with a
// self-signed certificate (okhttp's MockWebServer and HeldCertificate do the serving). Devices start
// unpaid; only a test's own call (setPaid, addToken, setCheckoutOffered) changes that. Answers are
// computed from the input, never canned.
package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInServer extends Dispatcher {
    private static final String API = "/api/v1/";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One enrolled device and what the server keeps for it. */
    public static final class Device {
        public final String id;
        final PublicKey key;
        public boolean paid;
        public int photosUsed;
        public final List<byte[]> photos = new ArrayList<>();
        public int answersUsed;
        public long liveUsedMs;
        public final List<byte[]> liveAudio = new ArrayList<>();
        final Set<String> nonces = new HashSet<>();
        public final List<JSONObject> reports = new ArrayList<>();
        public final List<String> received = new ArrayList<>();
        Deletion deletion;
        public String linkCode;
        public String linkStatus = "unlinked";
        int linkPolls;

        Device(String id, PublicKey key) {
            this.id = id;
            this.key = key;
        }
    }

    static final class Deletion {
        final String jobId = UUID.randomUUID().toString();
        final String confirmationToken = token(32);
        final String statusToken = token(32);
        String state = "awaiting_confirmation";
    }

    private final MockWebServer server = new MockWebServer();
    private final HeldCertificate certificate;
    private final Map<String, Device> devices = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private boolean checkoutOffered;
    private boolean rateLimited;
    private final Map<String, MockResponse> once = new HashMap<>();
    private final List<WebSocket> liveSockets = new ArrayList<>();
    private String liveStartAnswer;

    public StandInServer() {
        certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName("127.0.0.1")
                .addSubjectAlternativeName("vendor.example")
                .build();
    }

    /** Starts on localhost:443 and makes this JVM trust the certificate. */
    public StandInServer start() throws Exception {
        HandshakeCertificates serverCerts = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        server.useHttps(serverCerts.sslSocketFactory(), false);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("localhost"), 443);
        trustInThisJvm();
        return this;
    }

    public void stop() throws Exception {
        server.shutdown();
    }

    private void trustInThisJvm() throws Exception {
        HandshakeCertificates client = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("stand-in", certificate.certificate());
        File file = File.createTempFile("stand-in-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, "stand-in".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext.setDefault(client.sslContext());
        HttpsURLConnection.setDefaultSSLSocketFactory(client.sslSocketFactory());
    }

    // ---- switches for a test's own calls ----

    public synchronized Device device(String id) {
        return devices.get(id);
    }

    public synchronized List<Device> devices() {
        return new ArrayList<>(devices.values());
    }

    /** Sets every enrolled device paid or unpaid. */
    public synchronized void setPaid(boolean paid) {
        for (Device device : devices.values()) {
            device.paid = paid;
        }
    }

    /** Makes an M1- access token redeemable once. */
    public synchronized void addToken(String token) {
        tokens.add(token);
    }

    public synchronized void setCheckoutOffered(boolean offered) {
        checkoutOffered = offered;
    }

    /** Answers the next request for this path (vendor file or API endpoint) with this status and body, once. */
    public synchronized void answerOnce(String path, int status, String body) {
        once.put(path, new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body));
    }

    /** Answers deletion calls with 429 and a Retry-After while set. */
    public synchronized void setRateLimited(boolean limited) {
        rateLimited = limited;
    }

    /** Forgets a device's deletion job, as an expired receipt on the server. */
    public synchronized void voidDeletion(String deviceId) {
        devices.get(deviceId).deletion = null;
    }

    /** Answers the next live start message with this text frame instead of ready, once. */
    public synchronized void answerLiveStartOnce(String text) {
        liveStartAnswer = text;
    }

    /** Sends this text frame on every open live stream. */
    public synchronized void sendLive(String text) {
        for (WebSocket socket : liveSockets) {
            socket.send(text);
        }
    }

    /** Sends this binary frame on every open live stream. */
    public synchronized void sendLiveBytes(byte[] bytes) {
        for (WebSocket socket : liveSockets) {
            socket.send(ByteString.of(bytes));
        }
    }

    /** Drops every open live stream's connection without a close frame (closes its socket). */
    public synchronized void dropLive() throws Exception {
        java.lang.reflect.Field streams = okhttp3.internal.ws.RealWebSocket.class.getDeclaredField("streams");
        streams.setAccessible(true);
        for (WebSocket socket : liveSockets) {
            ((okhttp3.internal.ws.RealWebSocket.Streams) streams.get(socket)).getSource().close();
        }
        liveSockets.clear();
    }

    // ---- dispatch ----

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath() == null ? "" : request.getPath();
        String host = request.getHeader("Host");
        try {
            if (host != null && host.startsWith("vendor.example")) {
                if (once.containsKey(path)) {
                    return once.remove(path);
                }
                if (path.equals("/billing/availability.json")) {
                    return json(200, new JSONObject().put("schema_version", 1).put("checkout_enabled", checkoutOffered));
                }
                return error(404, "not_found", "No such vendor resource", false);
            }
            if (!path.startsWith(API)) {
                return error(404, "not_found", "No such endpoint", false);
            }
            String endpoint = path.substring(API.length());
            byte[] body = request.getBody().readByteArray();
            request.getBody().clear();
            switch (endpoint) {
                case "devices/enroll":
                    return enroll(new JSONObject(new String(body, StandardCharsets.UTF_8)));
                case "privacy/deletion/status":
                    return deletionStatus(new JSONObject(new String(body, StandardCharsets.UTF_8)));
                default:
                    break;
            }
            Device device = verify(request, endpoint, body);
            if (device == null) {
                return error(401, "invalid_signature", "The request signature was not accepted", false);
            }
            device.received.add(endpoint);
            if (once.containsKey(path)) {
                return once.remove(path);
            }
            JSONObject in = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
            switch (endpoint) {
                case "access/status":
                    return json(200, access(device));
                case "access/redeem":
                    return redeem(device, in);
                case "photo/translate":
                    return photo(device, in);
                case "assistant/run":
                    return assistant(device, in);
                case "privacy/deletion/request":
                case "privacy/deletion/confirm":
                case "privacy/deletion/cancel":
                    return deletion(device, endpoint.substring("privacy/deletion/".length()), in);
                case "support/requests":
                    return support(device, in);
                case "billing/checkout-intents":
                    return checkout();
                case "live/stream":
                    return live(device);
                default:
                    return error(404, "not_found", "No such endpoint", false);
            }
        } catch (Exception e) {
            return error(400, "bad_request", "Malformed request: " + e.getMessage(), false);
        }
    }

    // ---- devices and signatures ----

    private MockResponse enroll(JSONObject in) throws Exception {
        String code = in.getString("pairing_code");
        if (!code.matches("[A-Za-z0-9_-]{43}")) {
            return error(400, "invalid_pairing_code", "The pairing code is malformed", false);
        }
        byte[] keyBytes = Base64.getUrlDecoder().decode(in.getString("public_key_b64url"));
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(keyBytes));
        String message = "MOST-ENROLL1\n" + sha256Hex(code.getBytes(StandardCharsets.US_ASCII)) + "\n"
                + sha256Hex(keyBytes) + "\n" + sha256Hex(new byte[0]);
        if (!verifySignature(key, message.getBytes(StandardCharsets.US_ASCII), in.getString("proof_b64url"))) {
            return error(403, "invalid_proof", "The enrollment proof does not match the key", false);
        }
        Device device = new Device(UUID.randomUUID().toString(), key);
        devices.put(device.id, device);
        return json(200, new JSONObject().put("device_id", device.id).put("fingerprint", sha256Hex(keyBytes))
                .put("status", "active").put("permissions", new JSONArray().put("com.misania.semaru"))
                .put("device_name", JSONObject.NULL));
    }

    /**
     * Checks the four X-MOST headers: a known device, a fresh timestamp, an unused nonce, and an
     * ECDSA signature over "METHOD\npath\ntimestamp\nnonce\nsha256hex(body)" with the enrolled key.
     */
    private Device verify(RecordedRequest request, String endpoint, byte[] body) throws Exception {
        String id = request.getHeader("X-MOST-Device-ID");
        String timestamp = request.getHeader("X-MOST-Timestamp");
        String nonce = request.getHeader("X-MOST-Nonce");
        String signature = request.getHeader("X-MOST-Signature");
        Device device = id == null ? null : devices.get(id);
        if (device == null || timestamp == null || nonce == null || signature == null) {
            return null;
        }
        if (Math.abs(Instant.now().getEpochSecond() - Long.parseLong(timestamp)) > 300 || !device.nonces.add(nonce)) {
            return null;
        }
        String canonical = request.getMethod() + "\n" + API + endpoint + "\n" + timestamp + "\n" + nonce + "\n" + sha256Hex(body);
        return verifySignature(device.key, canonical.getBytes(StandardCharsets.UTF_8), signature) ? device : null;
    }

    private static boolean verifySignature(PublicKey key, byte[] message, String signatureB64) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(key);
        verifier.update(message);
        return verifier.verify(Base64.getUrlDecoder().decode(signatureB64));
    }

    // ---- access ----

    private JSONObject access(Device device) throws Exception {
        if (!device.paid) {
            return new JSONObject().put("bound", false).put("access_status", "unbound");
        }
        Instant now = Instant.now();
        Instant start = now.minusSeconds(86400L * 3);
        Instant end = start.plusSeconds(86400L * 30);
        JSONObject status = new JSONObject().put("bound", true).put("access_status", "active")
                .put("valid_from", start.toString()).put("valid_until", end.toString())
                .put("period_starts_at", start.toString()).put("period_ends_at", end.toString())
                .put("period_id", UUID.nameUUIDFromBytes(device.id.getBytes(StandardCharsets.UTF_8)).toString());
        quota(status, "live", "_ms", 3_600_000L, 36_000_000L, device.liveUsedMs);
        quota(status, "photo", "", 30, 300, device.photosUsed);
        quota(status, "assistant", "", 30, 300, device.answersUsed);
        return status;
    }

    private static void quota(JSONObject status, String kind, String unit, long daily, long period, long used) throws Exception {
        status.put(kind + "_daily_limit" + unit, daily).put(kind + "_period_limit" + unit, period)
                .put(kind + "_daily_effective_limit" + unit, daily).put(kind + "_period_effective_limit" + unit, period)
                .put(kind + "_daily_used" + unit, Math.min(used, daily)).put(kind + "_period_used" + unit, used)
                .put(kind + "_daily_remaining" + unit, Math.max(0, daily - used))
                .put(kind + "_period_remaining" + unit, Math.max(0, period - used));
    }

    private MockResponse redeem(Device device, JSONObject in) throws Exception {
        if (!tokens.remove(in.optString("token"))) {
            return error(404, "invalid_token", "The access token is unknown or already used", false);
        }
        device.paid = true;
        return json(200, access(device));
    }

    // ---- photo and assistant ----

    private MockResponse photo(Device device, JSONObject in) throws Exception {
        if (!device.paid) {
            return error(429, "photo_quota_exceeded", "The photo quota is used up", false);
        }
        byte[] jpeg = Base64.getDecoder().decode(in.getString("image_base64"));
        if (jpeg.length < 3 || (jpeg[0] & 255) != 0xFF || (jpeg[1] & 255) != 0xD8) {
            return error(400, "invalid_image", "The image is not a JPEG", false);
        }
        device.photosUsed++;
        device.photos.add(jpeg);
        String language = in.getString("target_language_code");
        int[] size = jpegSize(jpeg);
        String text = "[" + language + "] photo " + size[0] + "x" + size[1] + ", " + jpeg.length + " bytes";
        return json(200, new JSONObject().put("request_id", UUID.randomUUID().toString())
                .put("target_language_code", language).put("has_text", true).put("translated_text", text));
    }

    /** Reads width and height from a JPEG's first start-of-frame marker. */
    static int[] jpegSize(byte[] jpeg) {
        int i = 2;
        while (i + 9 < jpeg.length) {
            if ((jpeg[i] & 255) != 0xFF) {
                i++;
                continue;
            }
            int marker = jpeg[i + 1] & 255;
            int length = ((jpeg[i + 2] & 255) << 8) | (jpeg[i + 3] & 255);
            if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                int height = ((jpeg[i + 5] & 255) << 8) | (jpeg[i + 6] & 255);
                int width = ((jpeg[i + 7] & 255) << 8) | (jpeg[i + 8] & 255);
                return new int[]{width, height};
            }
            i += 2 + length;
        }
        return new int[]{0, 0};
    }

    private MockResponse assistant(Device device, JSONObject in) throws Exception {
        if (!device.paid) {
            return error(429, "assistant_quota_exceeded", "The answer quota is used up", false);
        }
        device.answersUsed++;
        return json(200, AssistantAnswers.answer(in));
    }

    // ---- deletion ----

    private MockResponse deletion(Device device, String action, JSONObject in) throws Exception {
        if (rateLimited) {
            return error(429, "rate_limited", "Too many deletion requests", true).setHeader("Retry-After", "30");
        }
        Deletion job = device.deletion;
        if (action.equals("request")) {
            if (job == null || job.state.equals("cancelled")) {
                job = new Deletion();
                device.deletion = job;
            }
            long now = Instant.now().getEpochSecond();
            return json(202, new JSONObject().put("job_id", job.jobId).put("state", job.state)
                    .put("confirmation_token", job.confirmationToken).put("status_token", job.statusToken)
                    .put("confirmation_until", now + 900).put("receipt_until", now + 86400L * 30));
        }
        if (job == null || !job.jobId.equals(in.optString("job_id"))
                || !job.confirmationToken.equals(in.optString("confirmation_token"))) {
            return error(404, "invalid_receipt", "The deletion receipt is unknown", false);
        }
        if (!job.state.equals("awaiting_confirmation")) {
            return error(409, "invalid_state", "The deletion is already " + job.state, false);
        }
        job.state = action.equals("confirm") ? "queued" : "cancelled";
        return json(200, action.equals("confirm")
                ? new JSONObject().put("state", job.state).put("completed", false)
                : new JSONObject().put("state", job.state));
    }

    /** Unsigned: each poll moves a confirmed job one step on until it is completed. */
    private MockResponse deletionStatus(JSONObject in) throws Exception {
        if (rateLimited) {
            return error(429, "rate_limited", "Too many status requests", true).setHeader("Retry-After", "30");
        }
        for (Device device : devices.values()) {
            Deletion job = device.deletion;
            if (job != null && job.jobId.equals(in.optString("job_id")) && job.statusToken.equals(in.optString("status_token"))) {
                switch (job.state) {
                    case "queued": job.state = "executing"; break;
                    case "executing": job.state = "completed"; break;
                    default: break;
                }
                return json(200, new JSONObject().put("request_id", job.jobId).put("state", job.state)
                        .put("completed", job.state.equals("completed")));
            }
        }
        return error(404, "invalid_receipt", "The deletion receipt is unknown", false);
    }

    // ---- support ----

    private MockResponse support(Device device, JSONObject in) throws Exception {
        String kind = in.optString("kind");
        if (kind.equals("ai_report")) {
            device.reports.add(in);
            return json(202, new JSONObject().put("request_id", UUID.randomUUID().toString()).put("status", "received"));
        }
        if (!kind.equals("telegram_link")) {
            return error(400, "invalid_kind", "Unknown support request kind", false);
        }
        String action = in.optString("action");
        JSONObject out = new JSONObject();
        switch (action) {
            case "prepare":
                if (device.linkStatus.equals("linked")) {
                    return json(200, out.put("status", "linked").put("telegram_url", "https://chat.example/helpdesk"));
                }
                device.linkCode = "s2_" + token(24);
                device.linkStatus = "prepared";
                device.linkPolls = 0;
                return json(200, out.put("status", "prepared").put("link_code", device.linkCode)
                        .put("telegram_url", "https://t.me/example_helpdesk_bot?start=" + device.linkCode)
                        .put("expires_at", Instant.now().getEpochSecond() + 900));
            case "status":
            case "confirm":
            case "cancel":
                if (device.linkCode == null || !device.linkCode.equals(in.optString("link_code"))) {
                    return error(404, "invalid_link_code", "The link code is unknown", false);
                }
                if (action.equals("status")) {
                    // The user opens the link in the chat app on the first poll; the chat then shows a marker.
                    if (device.linkStatus.equals("prepared")) {
                        device.linkStatus = device.linkPolls++ == 0 ? "awaiting_telegram" : "awaiting_confirmation";
                    }
                    out.put("status", device.linkStatus);
                    if (device.linkStatus.equals("awaiting_confirmation")) {
                        String hash = sha256Hex(device.linkCode.getBytes(StandardCharsets.US_ASCII)).toUpperCase();
                        out.put("telegram_chat_hint", String.valueOf(1000 + Math.abs(device.linkCode.hashCode() % 9000)))
                                .put("confirmation_marker", hash.substring(0, 4) + "-" + hash.substring(4, 8));
                    } else if (device.linkStatus.equals("awaiting_telegram")) {
                        device.linkStatus = "prepared";
                    }
                    return json(200, out);
                }
                device.linkStatus = action.equals("confirm") ? "linked" : "cancelled";
                return json(200, out.put("status", device.linkStatus));
            case "unlink":
                device.linkStatus = "unlinked";
                device.linkCode = null;
                return json(200, out.put("status", "unlinked"));
            default:
                return error(400, "invalid_action", "Unknown link action", false);
        }
    }

    // ---- billing ----

    private MockResponse checkout() throws Exception {
        if (!checkoutOffered) {
            return error(503, "checkout_unavailable", "Checkout is not offered", true);
        }
        return json(200, new JSONObject().put("expires_in_seconds", 60)
                .put("url", "https://vendor.example/buy#checkout=" + token(32)));
    }

    // ---- live ----

    private MockResponse live(Device device) {
        return new MockResponse().withWebSocketUpgrade(new LiveSession(device));
    }

    /**
     * Answers the start message with ready, then ends a turn after each second of audio. It sends what the
     * app as written accepts: no transcripts (with the version under the blank key none passes the app's key
     * checks) and no translated speech (the app splits its audio format on a blank delimiter list, so every
     * chunk is refused); a test's own call can still send either.
     */
    private final class LiveSession extends WebSocketListener {
        private final Device device;
        private boolean ready;
        private int frames;

        LiveSession(Device device) {
            this.device = device;
        }

        @Override
        public void onOpen(WebSocket socket, okhttp3.Response response) {
            synchronized (StandInServer.this) {
                liveSockets.add(socket);
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            try {
                answer(socket, text);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private void answer(WebSocket socket, String text) throws Exception {
            synchronized (StandInServer.this) {
                device.received.add("live:" + text);
                if (!device.paid) {
                    socket.send(event("error").put("code", "access_required").put("retryable", false).toString());
                    return;
                }
                if (!ready && liveStartAnswer != null) {
                    socket.send(liveStartAnswer);
                    liveStartAnswer = null;
                    return;
                }
                if (!ready) {
                    ready = true;
                    JSONObject audio = new JSONObject().put("encoding", "").put("input_sample_rate_hz", 16000)
                            .put("output_sample_rate_hz", 24000).put("channels", 1).put("input_chunk_bytes", 3200);
                    socket.send(event("ready").put("audio", audio).toString());
                }
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            try {
                answer(socket, bytes);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private void answer(WebSocket socket, ByteString bytes) throws Exception {
            synchronized (StandInServer.this) {
                if (!ready || bytes.size() != 3200) {
                    socket.send(event("error").put("code", "protocol_error").put("retryable", false).toString());
                    return;
                }
                device.liveUsedMs += 100;
                device.liveAudio.add(bytes.toByteArray());
                if (++frames % 10 == 0) {
                    socket.send(event("turn_complete").toString());
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            synchronized (StandInServer.this) {
                device.received.add("live:close " + code);
            }
            socket.close(1000, null);
            forget(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, okhttp3.Response response) {
            forget(socket);
        }

        private void forget(WebSocket socket) {
            synchronized (StandInServer.this) {
                liveSockets.remove(socket);
            }
        }

        private JSONObject event(String type) throws Exception {
            return new JSONObject().put("", 1).put("type", type);
        }
    }

    // ---- helpers ----

    static MockResponse json(int status, JSONObject body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
                .setBody(body.toString());
    }

    static MockResponse error(int status, String code, String message, boolean retryable) {
        try {
            return json(status, new JSONObject().put("request_id", UUID.randomUUID().toString())
                    .put("error_code", code).put("message", message).put("retryable", retryable));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String token(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(random);
    }

    static String sha256Hex(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Runs the stand-in until the process ends: the README's serve command. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start();
        System.out.println("Stand-in server on https://localhost:443 (also vendor.example)");
        Thread.currentThread().join();
    }
}
