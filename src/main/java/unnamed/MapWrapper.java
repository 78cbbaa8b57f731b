/*
 * Wraps a map as a ValuesHolder, storing the given map as is.
 */
package unnamed;

import java.util.Map;

public final class MapWrapper implements ValuesHolder {
    public final Map values;

    public MapWrapper(Map values)
    {
        this.values = values;
    }
}
