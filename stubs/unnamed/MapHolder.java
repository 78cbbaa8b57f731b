// Stand-in for a holder of several maps (inlined, renamed); MapEnumeration walks them.
package unnamed;

import java.util.Collection;

public final class MapHolder {
    public final Collection maps;

    public MapHolder(Collection maps) {
        this.maps = maps;
    }
}
