// Stand-in for CameraX's OptionsBundle (inlined, renamed): a read-only snapshot of options.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ReadOnlyConfig implements OptionConfig {
    private final Map<Option, Object> values = new LinkedHashMap<>();

    public ReadOnlyConfig(Object source) {
        if (source instanceof OptionConfig) {
            OptionConfig config = (OptionConfig) source;
            for (Option option : config.listOptions()) {
                // Only the values are copied, so the per-priority values that CameraX's
                // OptionsBundle keeps for an option are lost.
                values.put(option, config.retrieveOption(option));
            }
        }
    }

    @Override
    public boolean containsOption(Option option) {
        return values.containsKey(option);
    }

    @Override
    public Object retrieveOption(Option option) {
        if (!values.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return values.get(option);
    }

    @Override
    public Object retrieveOptionOrDefault(Option option, Object defaultValue) {
        return values.containsKey(option) ? values.get(option) : defaultValue;
    }

    @Override
    public Set<Option> listOptions() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(values.keySet()));
    }
}
