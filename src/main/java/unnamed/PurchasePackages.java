/*
 * Immutable catalog value whose packages keep the order they were given in.
 */
package unnamed;

import java.util.List;

// The bundled package catalog: whether its prices are preliminary, and its packages in order.
public final class PurchasePackages {
    public final boolean isPreliminary;
    public final List<PurchasePackage> packages;

    public PurchasePackages(boolean isPreliminary, List<PurchasePackage> packages) {
        this.isPreliminary = isPreliminary;
        // List.copyOf makes an unmodifiable copy, so later edits to the caller's list do not show;
        // a null list or a null element throws.
        this.packages = List.copyOf(packages);
    }
}
