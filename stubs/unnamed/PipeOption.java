// Stand-in for camera-pipe's Metadata.Key for Camera2 pipe options (inlined, renamed): created once per name.
package unnamed;

import java.util.HashMap;

public class PipeOption extends MetadataKey {
    public static final HashMap<String, PipeOption> registry = new HashMap<>();

    public PipeOption(String name, KClassHolder type) {
        super(name, type);
    }

    public static PipeOption create(String name, KClassHolder type) {
        synchronized (registry) {
            PipeOption key = registry.get(name);
            if (key == null) {
                key = new PipeOption(name, type);
                registry.put(name, key);
            }
            if (key.loader != type && (key.loader == null || !key.loader.equals(type))) {
                throw new IllegalStateException("Key " + name + " already created with another type");
            }
            return key;
        }
    }
}
