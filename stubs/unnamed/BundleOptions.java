// Stand-in for camera-pipe's request-parameter map of an info bundle (options by key).
package unnamed;

import java.util.LinkedHashMap;

public final class BundleOptions {
    public final LinkedHashMap values;

    public BundleOptions(int initialCapacity) {
        this.values = new LinkedHashMap(Math.max(initialCapacity, 0));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BundleOptions && values.equals(((BundleOptions) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
