// Stand-in for okhttp's BasicTrustRootIndex (inlined OkHttp, renamed): trusted CA certificates by subject.
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustAnchorIndex {
    /**
     * Only built here; okhttp's BasicTrustRootIndex also finds a certificate's issuer in it,
     * checking the signature.
     */
    public final Map<X500Principal, Set<X509Certificate>> certificatesBySubject = new LinkedHashMap<>();

    public TrustAnchorIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            certificatesBySubject.computeIfAbsent(caCert.getSubjectX500Principal(), key -> new LinkedHashSet<>()).add(caCert);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof TrustAnchorIndex && ((TrustAnchorIndex) other).certificatesBySubject.equals(certificatesBySubject);
    }

    @Override
    public int hashCode() {
        return certificatesBySubject.hashCode();
    }
}
