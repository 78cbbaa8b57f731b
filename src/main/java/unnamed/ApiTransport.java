/*
 * Adds an endpoint name and two static aliases to SemaruTransport. post and request pass every
 * argument unchanged to the inherited send, so their behaviour and checked exceptions are those of
 * send.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

// SemaruTransport under the names other callers use: send/post/request are one signed POST.
public abstract class ApiTransport extends SemaruTransport {
    /**
     * Exposes the configured base URL under the name endpoint.
     */
    public static final String endpoint = EndpointConfig.BASE_URL;

    public static HttpResponse post(ApiClient client, String path, byte[] body, int readTimeoutMillis, int maxBodyBytes) throws IOException, CloneNotSupportedException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException, CertificateException {
        return send(client, path, body, readTimeoutMillis, maxBodyBytes);
    }

    public static HttpResponse request(ApiClient client, String path, byte[] body, int readTimeoutMillis, int maxBodyBytes) throws IOException, CloneNotSupportedException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException, CertificateException {
        return send(client, path, body, readTimeoutMillis, maxBodyBytes);
    }
}
