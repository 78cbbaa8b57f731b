/*
 * Enrolls this device with a remote service using a one-time pairing code and a signing key held
 * in AndroidKeyStore. enrollDevice makes sure the key exists and signs a newline-joined message
 * built from the code hash, public-key hash and empty-name hash. It then posts the code, key and
 * signature as JSON over HTTPS to a fixed endpoint and reads a size-capped response. A 200 JSON
 * reply is checked by parseEnrollmentResponse against a fixed key set and the local key
 * fingerprint. Any other status is turned into an EnrollmentError by parseErrorResponse and
 * thrown, and the helpers share one set of JSON parsing and required-string rules.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SemaruEnrollmentClient {
    /**
     * Built once from EndpointConfig.baseUrl plus the enroll path; enrollDevice re-checks its
     * scheme, host, path and query before connecting.
     */
    public static final String enrollUrl;
    public static final PatternMatcher fingerprintPattern;

    public static final PatternMatcher hostPattern;

    static {
        // Exactly 64 lowercase hex characters, the form of a SHA-256 hex digest; the server's
        // fingerprint must match it.
        fingerprintPattern = new PatternMatcher("^[0-9a-f]{64}$");
        // Lowercase dot-separated labels, each starting with a letter, with at least two labels:
        // a.b matches, while a and A.b do not. Each permission entry is checked against it.
        hostPattern = new PatternMatcher("^[a-z][a-z0-9-]*(?:\\.[a-z][a-z0-9-]*)+$");
        enrollUrl = EndpointConfig.baseUrl + "/api/v1/devices/enroll";
    }

    public static EnrollmentResult enrollDevice(String code) throws IOException, CloneNotSupportedException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, UnrecoverableKeyException, CertificateException, JSONException {
        // A null code fails here, and a code that Sha256Hex.BASE64URL_NO_PAD does not match is
        // rejected through Preconditions before any key or network work.
        code.getClass();
        if (!Sha256Hex.BASE64URL_NO_PAD.matches(code)) {
            Preconditions.throwIllegalArgumentMessage("Invalid SEMARU pairing code");
            return null;
        }
        byte[] publicKey;
        // Checking for the key and creating it under one shared lock keeps two concurrent
        // enrollments from both generating it.
        synchronized (AssistantContracts.keyStoreLock) {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            if (!ks.containsAlias("most-device-auth-v1")) {
                AssistantContracts.generateDeviceKey();
            }
            publicKey = AssistantContracts.getDevicePublicKey();
        }
        // The code is hashed as ASCII bytes, which the base64url check above makes possible
        // without loss.
        Charset charset = StandardCharsets.US_ASCII;
        charset.getClass();
        byte[] codeBytes = code.getBytes(charset);
        codeBytes.getClass();
        String codeHash = Sha256Hex.hexDigest(codeBytes);
        String keyHash = Sha256Hex.hexDigest(publicKey);
        Charset utf8 = StandardCharsets.UTF_8;
        utf8.getClass();
        // No device name is sent, so the name hash covers zero bytes, which matches the null
        // device_name in the body.
        byte[] emptyBytes = "".getBytes(utf8);
        emptyBytes.getClass();
        String nameHash = Sha256Hex.hexDigest(emptyBytes);
        // The signed message has four parts joined with newline separators: the MOST-ENROLL1 tag,
        // then the hex SHA-256 of the code, of the public key and of the empty name.
        byte[] message = ListUtils.joinToString(Lists.asList(new String[]{"MOST-ENROLL1", codeHash, keyHash, nameHash}), "\n", null, null, null, 62).getBytes(charset);
        message.getClass();
        Signature signature = Signature.getInstance("SHA256withECDSA");
        // The private key is looked up separately from the public key read above; if the alias
        // holds no private key, enrollment stops with an IllegalStateException through
        // Preconditions.
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        Key key = ks.getKey("most-device-auth-v1", null);
        PrivateKey privateKey = key instanceof PrivateKey ? (PrivateKey) key : null;
        if (privateKey == null) {
            Preconditions.throwIllegalState("SEMARU device identity key is missing");
            return null;
        }
        signature.initSign(privateKey);
        signature.update(message);
        byte[] sigBytes = signature.sign();
        sigBytes.getClass();
        // Key and signature are sent as unpadded base64url text.
        String b64Key = Base64.getUrlEncoder().withoutPadding().encodeToString(publicKey);
        b64Key.getClass();
        String b64Sig = Base64.getUrlEncoder().withoutPadding().encodeToString(sigBytes);
        b64Sig.getClass();
        // This proof record goes to parseEnrollmentResponse, which compares the returned
        // device_name with its normalizedDeviceName.
        EnrollmentProofResult result = new EnrollmentProofResult(b64Key, b64Sig, null);
        JSONObject body = new JSONObject();
        body.put("pairing_code", code);
        body.put("public_key_b64url", b64Key);
        body.put("proof_b64url", b64Sig);
        // JSONObject.NULL writes an explicit JSON null rather than leaving the key out.
        body.put("device_name", JSONObject.NULL);
        String json = body.toString();
        json.getClass();
        byte[] payload = json.getBytes(utf8);
        payload.getClass();
        URL url = new URL(enrollUrl);
        // The URL is checked piece by piece, so a base URL with another scheme, host or path, or
        // with any query, stops enrollment before a connection opens.
        if (!Checks.equal(url.getProtocol(), "https")) {
            Preconditions.throwIllegalState("SEMARU enrollment endpoint must use HTTPS");
            return null;
        }
        if (!Checks.equal(url.getHost(), EndpointConfig.host)) {
            Preconditions.throwIllegalState("Unexpected SEMARU enrollment host");
            return null;
        }
        if (!Checks.equal(url.getPath(), "/api/v1/devices/enroll")) {
            Preconditions.throwIllegalState("Unexpected SEMARU enrollment path");
            return null;
        }
        if (url.getQuery() != null) {
            Preconditions.throwIllegalState("SEMARU enrollment endpoint must not contain a query");
            return null;
        }
        URLConnection connection = url.openConnection();
        // Anything other than an HttpsURLConnection is refused before any request setting is
        // applied.
        HttpsURLConnection httpsConn = connection instanceof HttpsURLConnection ? (HttpsURLConnection) connection : null;
        if (httpsConn == null) {
            Preconditions.throwIllegalState("SEMARU enrollment endpoint is not HTTPS");
            return null;
        }
        httpsConn.setRequestMethod("POST");
        // Redirects are not followed, so a 3xx reply arrives as a non-200 status and becomes an
        // error.
        httpsConn.setInstanceFollowRedirects(false);
        // 10 seconds to connect and 15 seconds per read; a timeout surfaces as an IOException from
        // the calls below.
        httpsConn.setConnectTimeout(10000);
        httpsConn.setReadTimeout(15000);
        httpsConn.setDoInput(true);
        httpsConn.setDoOutput(true);
        httpsConn.setUseCaches(false);
        httpsConn.setRequestProperty("Content-Type", "application/json");
        httpsConn.setRequestProperty("Accept", "application/json");
        httpsConn.setRequestProperty("Accept-Encoding", "identity");
        OutputStream os;
        try {
            // Fixed-length mode streams exactly payload.length bytes; if opening the stream fails,
            // the connection is dropped before rethrowing.
            httpsConn.setFixedLengthStreamingMode(payload.length);
            os = httpsConn.getOutputStream();
        } catch (Throwable th) {
            httpsConn.disconnect();
            throw th;
        }
        try {
            os.write(payload);
            os.flush();
        } catch (Throwable th) {
            // A write failure closes the stream with that failure as the primary one, then
            // disconnects and rethrows.
            try {
                CloseUtils.closeAndSuppress(os, th);
                throw th;
            } catch (Throwable th2) {
                httpsConn.disconnect();
                throw th2;
            }
        }
        EnrollmentResult enrollment;
        try {
            os.close();
            // The body is read before the status is judged, so error replies are also held to the
            // 64 KiB limit.
            int status = httpsConn.getResponseCode();
            String contentType = httpsConn.getContentType();
            byte[] bodyBytes = readResponseBody(httpsConn, status);
            if (status != 200) {
                // Any non-200 status, including 2xx codes other than 200, is thrown as the error
                // built from the status, content type, body and Retry-After header.
                throw parseErrorResponse(status, contentType, bodyBytes, httpsConn.getHeaderField("Retry-After"));
            }
            // Even a 200 reply is rejected unless its media type is application/json.
            if (!isJsonContentType(contentType)) {
                throw new EnrollmentException("Invalid SEMARU enrollment response type.");
            }
            enrollment = parseEnrollmentResponse(bodyBytes, result);
        } catch (Throwable th3) {
            httpsConn.disconnect();
            throw th3;
        }
        httpsConn.disconnect();
        return enrollment;
    }

    /**
     * Compares only the media type before the first semicolon, trimmed and ignoring case:
     * Application/JSON; charset=utf-8 gives true, while application/json-patch or null gives
     * false.
     */
    public static boolean isJsonContentType(String contentType) {
        if (contentType == null) return false;
        int semi = Strings.indexOf(contentType, ";", 0, 6);
        String type = semi != -1 ? contentType.substring(0, semi) : contentType;
        String trimmed = Strings.trim(type).toString();
        String trimmed2 = trimmed;
        return trimmed2 != null && trimmed2.equalsIgnoreCase("application/json");
    }

    /**
     * Builds the error thrown for a non-200 reply. A non-JSON content type returns at once. A JSON
     * body must have exactly the keys request_id, error_code, message and retryable, and a message
     * over 500 characters ends the checks early; each path returns an EnrollmentError.
     */
    public static EnrollmentError parseErrorResponse(int statusCode, String contentType, byte[] bodyBytes, String retryAfterHeader) {
        if (retryAfterHeader != null) {
            String value = Strings.trim(retryAfterHeader).toString();
            if (value != null) {
                Number number = NumberParser.parse(value);
                if (number != null) {
                    long seconds = number.longValue();
                    if (0 <= seconds && seconds < 3601) {
                    }
                }
            }
        }
        if (!isJsonContentType(contentType)) {
            return new EnrollmentError();
        }
        try {
            JSONObject json = parseJsonBody(bodyBytes);
            Set<String> expectedKeys = CameraUtils.setOf(new String[]{"request_id", "error_code", "message", "retryable"});
            Set<String> actualKeys = new HashSet<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                actualKeys.add(keys.next());
            }
            // Key sets are compared with equals, so a missing key and an extra key both fail; a
            // reply that adds details returns at once.
            if (!actualKeys.equals(expectedKeys)) {
                return new EnrollmentError();
            }
            try {
                String requestId = getRequiredString(json, "request_id");
                try {
                    UUID uuid = UUID.fromString(requestId);
                    if (!Checks.equal(uuid.toString(), requestId)) {
                        throw new EnrollmentException("Invalid enrollment response.");
                    }
                } catch (IllegalArgumentException e) {
                    throw new EnrollmentException("Invalid enrollment response.");
                }
            } catch (EnrollmentException e2) {
            }
            try {
                String errorCode = getRequiredString(json, "error_code");
                if (errorCode.length() <= 100) {
                    Pattern compile = Pattern.compile("^[a-z0-9_-]+$");
                    compile.getClass();
                    compile.matcher(errorCode).matches();
                }
                try {
                    if (getRequiredString(json, "message").length() > 500) {
                        throw new EnrollmentException("Invalid enrollment error response.");
                    }
                } catch (EnrollmentException e3) {
                    return new EnrollmentError();
                }
                try {
                    Object value2 = json.opt("retryable");
                    if (!(value2 instanceof Boolean)) {
                        throw new EnrollmentException("Invalid enrollment response.");
                    }
                } catch (EnrollmentException e4) {
                }
                return new EnrollmentError();
            } catch (EnrollmentException e5) {
                return new EnrollmentError();
            }
        } catch (EnrollmentException e6) {
            return new EnrollmentError();
        }
    }

    /**
     * An empty body is refused before parsing; other bytes are decoded as UTF-8 and must form a
     * JSON object, and parse errors are rethrown as EnrollmentException.
     */
    public static JSONObject parseJsonBody(byte[] bodyBytes) throws EnrollmentException {
        if (bodyBytes.length == 0) {
            throw new EnrollmentException("Empty SEMARU enrollment response.");
        }
        Charset charset = StandardCharsets.UTF_8;
        charset.getClass();
        String responseText = new String(bodyBytes, charset);
        try {
            return new JSONObject(responseText);
        } catch (JSONException e) {
            throw new EnrollmentException("Invalid SEMARU enrollment response.");
        }
    }

    /**
     * Validates a success reply strictly; any deviation throws EnrollmentException, and nothing
     * partial is returned.
     */
    public static EnrollmentResult parseEnrollmentResponse(byte[] bodyBytes, EnrollmentProofResult result) throws EnrollmentException {
        JSONObject json = parseJsonBody(bodyBytes);
        Set<String> expectedKeys = CameraUtils.setOf(new String[]{"device_id", "fingerprint", "status", "permissions", "device_name"});
        Set<String> actualKeys = new HashSet<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            actualKeys.add(keys.next());
        }
        // Exact key-set match: a reply with an extra field fails, and so does one that leaves out
        // device_name instead of sending it as null.
        if (!actualKeys.equals(expectedKeys)) {
            throw new EnrollmentException("Invalid enrollment response.");
        }
        String deviceIdStr = getRequiredString(json, "device_id");
        UUID deviceId;
        try {
            UUID parsed = UUID.fromString(deviceIdStr);
            // The round-trip comparison accepts only the canonical lowercase form. UUID.fromString
            // also accepts 1-1-1-1-1, but that prints as 00000001-0001-0001-0001-000000000001 and
            // is refused, as is any uppercase form.
            if (!Checks.equal(parsed.toString(), deviceIdStr)) {
                throw new EnrollmentException("Invalid enrollment response.");
            }
            deviceId = parsed;
        } catch (IllegalArgumentException e) {
            throw new EnrollmentException("Invalid enrollment response.");
        }
        String fingerprint = getRequiredString(json, "fingerprint");
        if (!fingerprintPattern.matches(fingerprint)) {
            throw new EnrollmentException("Invalid enrollment response.");
        }
        String localFingerprint;
        try {
            // The server's fingerprint must equal that of the local key, so a reply issued for a
            // different key is refused.
            localFingerprint = AssistantContracts.getDeviceKeyFingerprint();
        } catch (Exception e) {
            throw new EnrollmentException("Local device identity is unavailable.");
        }
        if (!fingerprint.equals(localFingerprint)) {
            throw new EnrollmentException("Enrollment identity mismatch.");
        }
        String status = getRequiredString(json, "status");
        // Only the status active is accepted.
        if (!status.equals("active")) {
            throw new EnrollmentException("Invalid enrollment response.");
        }
        JSONArray permissionsArray;
        try {
            JSONArray arr = json.getJSONArray("permissions");
            arr.getClass();
            permissionsArray = arr;
        } catch (JSONException e) {
            throw new EnrollmentException("Invalid enrollment response.");
        }
        // An empty permissions array is refused.
        if (permissionsArray.length() == 0) {
            throw new EnrollmentException("Invalid enrollment response.");
        }
        List<String> permissionsList = new ArrayList<>(permissionsArray.length());
        HashSet<String> seen = new HashSet<>();
        int count = permissionsArray.length();
        int index = 0;
        while (index < count) {
            Object raw = permissionsArray.opt(index);
            // Each entry must be a string that matches hostPattern, is at most 100 characters long
            // and is not repeated; for a.b, a.b the second entry fails.
            if (!(raw instanceof String) || !hostPattern.matches((CharSequence) raw)) {
                throw new EnrollmentException("Invalid enrollment response.");
            }
            if (((String) raw).length() > 100) {
                throw new EnrollmentException("Invalid enrollment response.");
            }
            if (!seen.add((String) raw)) {
                throw new EnrollmentException("Invalid enrollment response.");
            }
            permissionsList.add((String) raw);
            index++;
        }
        // The returned list is an immutable copy in the server's order.
        List<String> permissions = ListUtils.immutableCopy(permissionsList);
        // A JSON null device_name becomes Java null, and a present value must be a non-empty
        // string; either way it must equal the proof's normalizedDeviceName, with null matching
        // only null.
        String deviceName = json.isNull("device_name") ? null : getRequiredString(json, "device_name");
        String expectedName = result.normalizedDeviceName;
        if (!Checks.equal(deviceName, expectedName)) {
            throw new EnrollmentException("Enrollment device-name mismatch.");
        }
        return new EnrollmentResult(deviceId, fingerprint, status, permissions, deviceName);
    }

    /**
     * Reads the success or error body under a 64 KiB limit that is checked twice. The declared
     * Content-Length is checked first; an unknown length is -1 and passes. Bytes are then counted
     * while reading, so an understated length is still caught.
     */
    public static byte[] readResponseBody(HttpsURLConnection connection, int statusCode) throws IOException {
        long contentLength = connection.getContentLengthLong();
        if (contentLength > 65536) {
            throw new EnrollmentException("SEMARU enrollment response is too large.");
        }
        // A 2xx status reads getInputStream and any other reads getErrorStream, which may be null
        // when there is no body; null gives an empty array.
        InputStream stream = 200 <= statusCode && statusCode < 300 ? connection.getInputStream() : connection.getErrorStream();
        if (stream == null) {
            return new byte[0];
        }
        InputStream input = stream;
        byte[] result;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int total = 0;
            while (true) {
                int read = input.read(buffer);
                if (read < 0) {
                    break;
                }
                // The limit is checked after each read and before that chunk is kept, so a
                // 65537-byte body fails on its final read.
                total += read;
                if (total > 65536) {
                    throw new EnrollmentException("SEMARU enrollment response is too large.");
                }
                output.write(buffer, 0, read);
            }
            result = output.toByteArray();
            result.getClass();
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                CloseUtils.closeAndSuppress(input, th);
                throw th2;
            }
        }
        input.close();
        return result;
    }

    /**
     * Only a non-empty String passes; a missing key, a JSON null, a number or an empty string all
     * throw.
     */
    public static String getRequiredString(JSONObject json, String key) throws EnrollmentException {
        Object value = json.opt(key);
        String str = (value instanceof String) ? (String) value : null;
        if (str == null || str.length() == 0) {
            throw new EnrollmentException("Invalid enrollment response.");
        }
        return str;
    }
}
