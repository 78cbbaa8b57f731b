/*
 * Exposes the very same immutable set as PackageIdRules.IDS, not a copy of it.
 */
package unnamed;

import java.util.Set;

// The purchasable package ids (see PackageIdRules).
public final class Packages {
    public static final Set<String> ids = PackageIdRules.IDS;

    private Packages() {
    }
}
