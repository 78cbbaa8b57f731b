/*
 * Builds the authentication headers for a backend call and, through signRequest, a ready
 * HttpRequest that carries them. All validation runs first and throws IllegalArgumentException
 * before any random bytes are drawn or any signing is attempted. A fresh timestamp and nonce then
 * feed the canonical string, which AssistantContracts.sign signs. Each call draws a new nonce, so
 * two signings of the same request always produce different headers.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Signs a backend request with the device key. Headers: X-MOST-Device-ID (enrolled device id),
 * X-MOST-Timestamp (epoch seconds), X-MOST-Nonce (16 random bytes, base64url without padding) and
 * X-MOST-Signature = base64url (no padding) of the SHA256withECDSA (DER) signature over the ASCII
 * lines, joined by "\n" with no trailing newline:
 * method, path, timestamp, nonce, lower-hex sha256(body).
 */
public final class SemaruRequestSigner {
    /**
     * One generator is shared by every nonce and created once, with the class.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private SemaruRequestSigner() {
    }

    public static HttpRequest signRequest(ApiClient client, String method, String path, byte[] body, int maxBodyBytes) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException, CertificateException {
        Map<String, String> headers = signedHeaders(client, method, path, body, maxBodyBytes);
        // The body is cloned, so later changes to the caller's array do not alter the request.
        return new HttpRequest(method, path, headers, body.clone());
    }

    public static Map<String, String> signedHeaders(ApiClient client, String method, String path, byte[] body, int maxBodyBytes) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException, CertificateException {
        // Checked before anything else, so a missing identity fails before any signing is
        // attempted.
        if (client == null || client.deviceId == null) {
            throw new IllegalArgumentException("SEMARU device identity is missing.");
        }
        if (!method.equals("GET") && !method.equals("POST")) {
            throw new IllegalArgumentException("Unsupported SEMARU request method.");
        }
        if (!path.startsWith("/api/v1/")) {
            throw new IllegalArgumentException("Unexpected SEMARU request path.");
        }
        // Example: with maxBodyBytes 1024, a 1025-byte body is rejected and a 1024-byte body
        // passes.
        if (body.length > maxBodyBytes) {
            throw new IllegalArgumentException("SEMARU request body is too large.");
        }
        // Whole seconds, truncated: 12,345,678 ms gives "12345".
        String timestamp = Long.toString(System.currentTimeMillis() / 1000L);
        byte[] nonceBytes = new byte[16];
        RANDOM.nextBytes(nonceBytes);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        // 16 bytes encode to 22 base64url characters when padding is left off.
        String nonce = encoder.encodeToString(nonceBytes);
        // Method and path go into the signed string exactly as passed, so any later change to
        // either no longer matches the signature.
        String canonical = method + "\n" + path + "\n" + timestamp + "\n" + nonce + "\n" + Sha256Hex.hexDigest(body);
        byte[] signature = AssistantContracts.sign(canonical.getBytes(StandardCharsets.US_ASCII));
        // LinkedHashMap keeps the headers in the order they are put.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("X-MOST-Device-ID", client.deviceId.toString());
        headers.put("X-MOST-Timestamp", timestamp);
        headers.put("X-MOST-Nonce", nonce);
        // The same unpadded url-safe encoder used for the nonce also encodes the signature.
        headers.put("X-MOST-Signature", encoder.encodeToString(signature));
        return headers;
    }
}
