/*
 * Constants and one static check for the support-link flow. STATUSES lists the status strings the
 * endpoint may return, and isValidPreparedLink tests a code, URL and expiry together.
 */
package unnamed;

import java.util.Set;
import java.util.regex.Pattern;

// Statuses the support-link endpoint may answer, and the check of a prepared link.
public final class TelegramLinkRules {
    public static final Set<String> STATUSES = Set.of("prepared", "awaiting_telegram", "awaiting_confirmation",
            "linked", "expired", "unavailable", "cancelled", "unlinked");
    private static final Pattern LINK_CODE = Pattern.compile("s2_[A-Za-z0-9_-]{32}");

    private TelegramLinkRules() {
    }

    // A prepared link: a well-formed code, the bot URL carrying that code, and an expiry in the
    // future but at most one hour away.
    public static boolean isValidPreparedLink(String linkCode, String url, long expiresAt, long nowSeconds) {
        // With nowSeconds 1000, an expiry of 4600 passes, while 4601 or 1000 fail. The URL must
        // equal exactly the string LinkTokens.linkFor builds for the code.
        return LINK_CODE.matcher(linkCode).matches()
                && LinkTokens.linkFor(linkCode).equals(url)
                && expiresAt > nowSeconds
                && expiresAt <= nowSeconds + 3600L;
    }
}
