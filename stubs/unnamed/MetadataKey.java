// Stand-in for camera-pipe's Metadata.Key (inlined, renamed): a named, typed metadata key; instances are cached by name.
package unnamed;

import java.util.HashMap;

public class TranslationRequest {
    public static final HashMap<String, TranslationRequest> cache = new HashMap<>();

    public final String name;
    public final KClassHolder loader;

    public TranslationRequest(String name, KClassHolder loader) {
        this.name = name;
        this.loader = loader;
    }

    @Override
    public String toString() {
        return "Metadata.Key(" + name + ")";
    }
}
