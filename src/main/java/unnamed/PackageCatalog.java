/*
 * Thin front over PackageIdRules.isAllowed, so checkout selections are judged by the same rule as
 * start modes.
 */
package unnamed;

// A package id and start mode that may go into a checkout (see PackageIdRules).
public final class PackageCatalog {
    private PackageCatalog() {
    }

    public static boolean isValidSelection(String packageId, String startMode) {
        return PackageIdRules.isAllowed(packageId, startMode);
    }
}
