// Stand-in for camera-pipe's Metadata.Key (inlined, renamed): a named, typed metadata key; instances are cached by name.
package unnamed;

import java.util.HashMap;

public class MetadataKey {
    public static final HashMap<String, MetadataKey> cache = new HashMap<>();

    public final String name;
    public final KClassHolder loader;

    public MetadataKey(String name, KClassHolder loader) {
        this.name = name;
        this.loader = loader;
    }

    @Override
    public String toString() {
        return "Metadata.Key(" + name + ")";
    }
}
