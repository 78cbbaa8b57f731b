/*
 * Pure check on an access status code.
 */
package unnamed;

// Which access statuses may buy a renewal (a further period) rather than a first purchase.
public final class RenewalRules {
    private RenewalRules() {
    }

    public static boolean canRenew(String accessStatus) {
        // Only "active" and the ENDED code qualify; null or any other code gives false.
        return "active".equals(accessStatus) || AccessStatus.ENDED.code.equals(accessStatus);
    }
}
