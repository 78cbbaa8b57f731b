/*
 * Holds the allowed package ids and start modes as immutable sets, and checks one pair against
 * both of them.
 */
package unnamed;

import java.util.Set;

// The purchasable package ids of the bundled catalog and the two start modes of a renewal.
public final class PackageIdRules {
    public static final Set<String> IDS = Set.of("light", "optima", "business", "premium");
    public static final Set<String> START_MODES = Set.of("after_current", "start_now");

    private PackageIdRules() {
    }

    public static boolean isAllowed(String packageId, String startMode) {
        // The null checks come first because sets from Set.of throw on contains(null); with them,
        // a null id or mode simply yields false.
        return packageId != null && startMode != null && IDS.contains(packageId) && START_MODES.contains(startMode);
    }
}
