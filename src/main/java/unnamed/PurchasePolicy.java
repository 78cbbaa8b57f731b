/*
 * Delegates to PackageIdRules.isAllowed, so purchase checks share one rule with catalog
 * selections.
 */
package unnamed;

// Whether a package may be bought with the given start mode (see PackageIdRules).
public final class PurchasePolicy {
    private PurchasePolicy() {
    }

    public static boolean supportsStartMode(String packageId, String startMode) {
        return PackageIdRules.isAllowed(packageId, startMode);
    }
}
