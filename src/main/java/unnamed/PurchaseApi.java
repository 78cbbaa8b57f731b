/*
 * Two static delegates to MiscUtils: one checks whether checkout may start, and one requests the
 * renewal checkout URL for an identity, package and start mode.
 */
package unnamed;

// Purchase calls: whether the vendor's checkout is open, and the checkout URL for a renewal.
public final class PurchaseApi {
    private PurchaseApi() {
    }

    public static boolean isAvailable() {
        return MiscUtils.isCheckoutEnabled();
    }

    public static String renewalUrl(ApiClient client, String packageId, String startMode) {
        return MiscUtils.requestCheckoutUrl(client, packageId, startMode);
    }
}
