package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.auth.x500.X500Principal;

// Builds a chain of trust from the peer's certificates to one of the known trust anchors.
public final class CertificateChainBuilder extends Checks {

    public final TrustAnchorIndex trustAnchors;

    public CertificateChainBuilder(TrustAnchorIndex trustAnchors) {
        // getClass() throws NullPointerException on a null argument.
        trustAnchors.getClass();
        this.trustAnchors = trustAnchors;
    }

    // True if cert's issuer is signingCert's subject, signingCert may sign chains of the given
    // length, and cert's signature verifies with signingCert's public key.
    public static boolean isSignedBy(X509Certificate cert, X509Certificate signingCert, int chainLength) {
        if (Checks.areEqual(cert.getIssuerDN(), signingCert.getSubjectDN()) && signingCert.getBasicConstraints() >= chainLength) {
            try {
                // Note that this doesn't check the certificate validity dates.
                cert.verify(signingCert.getPublicKey());
                return true;
            } catch (GeneralSecurityException verifyFailed) {
                return false;
            }
        }

        return false;
    }

    // Returns an ordered list of certificates from the first certificate of the chain to a trust anchor.
    @Override
    public List buildCertificateChain(List chain, String authType) {
        chain.getClass();
        authType.getClass();
        // Passed-in certs in order they are passed in from peer.
        final ArrayDeque<X509Certificate> candidates = new ArrayDeque<X509Certificate>(chain);
        // The result.
        final ArrayList<X509Certificate> ret = new ArrayList<X509Certificate>();

        // The first certificate is the leaf. An empty chain makes removeFirst throw
        // NoSuchElementException.
        ret.add(candidates.removeFirst());
        boolean done = false;
        // A chain that needs more steps ends in the "too long" exception below, even if every link
        // verified.
        for (int i = 0; i < 9; i++) {  // Follow at most 9 signers.
            final X509Certificate intermediate = ret.get(ret.size() - 1);
            final TrustAnchorIndex trustStore = trustAnchors;
            final X500Principal issuer = intermediate.getIssuerX500Principal();
            final Set anchors = (Set) trustStore.certificatesBySubject.get(issuer);
            X509Certificate trustAnchor = null;
            if (anchors != null) {
                // The first anchor whose key verifies the current certificate is used. Any
                // verification failure is ignored.
                for (Object anchorObject : anchors) {
                    X509Certificate anchor = (X509Certificate) anchorObject;
                    try {
                        intermediate.verify(anchor.getPublicKey());
                        trustAnchor = anchor;
                        break;
                    } catch (Exception verifyFailed) {
                        // Not signed by this anchor; try the next one.
                    }
                }
            }
            if (trustAnchor != null) {
                if (ret.size() > 1 || !intermediate.equals(trustAnchor)) { // Don't add same anchor twice.
                    ret.add(trustAnchor);
                }
                // A self-signed anchor ends the chain. ret.size() - 2 counts the certificates
                // between leaf and anchor: [leaf, intermediate, anchor] gives 1, and a leaf that
                // is itself the anchor gives -1.
                if (isSignedBy(trustAnchor, trustAnchor, ret.size() - 2)) {
                    return ret;
                }
                // Otherwise keep walking the peer's certificates. Once an anchor was seen, running
                // out of them returns the chain instead of failing.
                done = true;
            } else {
                boolean found = false;
                final Iterator<X509Certificate> candidateIt = candidates.iterator();
                while (candidateIt.hasNext()) {
                    X509Certificate candidate = candidateIt.next();
                    // The required path length is ret.size() - 1, so with only the leaf in ret it
                    // is 0. Non-CA certificates report -1 and are rejected.
                    if (isSignedBy(intermediate, candidate, ret.size() - 1)) {
                        // Removing the used candidate keeps a certificate from appearing twice.
                        candidateIt.remove();
                        ret.add(candidate);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    if (!done) {
                        // The chain terminates in something other than one of the trust anchors.
                        throw sneakyThrow(new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + intermediate));
                    }
                    // A trusted certificate was already reached; return what we have.
                    return ret;
                }
            }
        }
        throw sneakyThrow(new SSLPeerUnverifiedException("Certificate chain too long: " + ret));
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CertificateChainBuilder)) return false;
        // Equality and hash depend only on the trust anchor index.
        return Checks.areEqual(((CertificateChainBuilder) o).trustAnchors, trustAnchors);
    }

    @Override
    public int hashCode() {
        return trustAnchors.hashCode();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)". The
        // checked exception escapes undeclared.
        throw (T) thrown;
    }
}
