/*
 * Decides whether an app's signer list passes a fixed digest set; isTrusted only forwards to
 * matchesPinnedDigests, which needs every entry to match after lower-casing.
 */
package unnamed;

import java.util.List;
import java.util.Locale;
import java.util.Set;

// Accepts the app's signers only when every signer's lower-hex SHA-256 digest is pinned. No digest
// is pinned in this build, so every signer set is refused.
public final class SignatureChecker {
    public static final Set<String> PINNED_DIGESTS = Set.of();

    private SignatureChecker() {
    }

    public static boolean isTrusted(List<String> signerDigests) {
        return matchesPinnedDigests(signerDigests);
    }

    public static boolean matchesPinnedDigests(List<String> signerDigests) {
        // A null or empty list is refused, so having no signers never passes.
        if (signerDigests == null || signerDigests.isEmpty()) {
            return false;
        }
        for (String digest : signerDigests) {
            // Lower-casing with Locale.ROOT lets an upper-hex digest match as well, and a single
            // null or unknown entry refuses the whole list.
            if (digest == null || !PINNED_DIGESTS.contains(digest.toLowerCase(Locale.ROOT))) {
                return false;
            }
        }
        return true;
    }
}
