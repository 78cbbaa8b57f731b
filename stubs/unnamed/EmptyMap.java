// Stand-in for kotlin.collections.EmptyMap (not public in kotlin-stdlib): the shared empty read-only map.
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * This stub has no readResolve, so deserializing it gives a new instance, unlike Kotlin's
 * EmptyMap, which resolves back to its single object.
 */
public final class EmptyMap extends AbstractMap<Object, Object> implements Serializable, ReadOnlyMarker {
    public static final EmptyMap INSTANCE = new EmptyMap();

    private EmptyMap() {
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }

    @Override
    public String toString() {
        return "{}";
    }
}
