/*
 * Builds a SignedRequest from the headers that SemaruRequestSigner.signedHeaders computes for one
 * method, path and body. Signing failures surface as the declared checked exceptions.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Map;

// The live stream's view of SemaruRequestSigner: the same signed headers, as a SignedRequest.
public final class RequestSigner {
    private RequestSigner() {
    }

    public static SignedRequest signRequest(ApiClient client, String method, String path, byte[] body, int maxBodyBytes) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException, CertificateException {
        Map<String, String> headers = SemaruRequestSigner.signedHeaders(client, method, path, body, maxBodyBytes);
        // The body is cloned after signing, so the request keeps the exact bytes the headers were
        // computed over even if the caller later changes its array. A null body fails here.
        return new SignedRequest(method, path, headers, body.clone());
    }
}
