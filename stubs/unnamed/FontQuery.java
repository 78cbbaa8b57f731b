// Stand-in for androidx.core.provider.FontRequest: which provider to ask for which font.
package unnamed;

import java.util.List;

public final class FontQuery {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;
    public final List<List<byte[]>> certificates;

    /**
     * Null arguments are kept here, whereas FontRequest rejects them.
     */
    public FontQuery(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
    }
}
