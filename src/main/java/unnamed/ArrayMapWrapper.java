/*
 * TagBundle backed by an ArrayMap; create builds an instance over a new, empty map.
 */
package unnamed;

import android.util.ArrayMap;

public final class ArrayMapWrapper extends TagBundle {
    public ArrayMapWrapper(ArrayMap arrayMap) {
        super(arrayMap);
    }

    public static ArrayMapWrapper create() {
        return new ArrayMapWrapper(new ArrayMap<>());
    }
}
