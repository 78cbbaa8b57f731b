/*
 * Holds two maps, rejecting a null for either through a NullPointerException from getClass().
 */
package unnamed;

import java.util.Map;

public final class MapPair implements MapPairBase {
    public final Map primary;
    public final Map secondary;

    public MapPair(Map map, Map map2) {
        map.getClass();
        map2.getClass();
        this.primary = map;
        this.secondary = map2;
    }

}
