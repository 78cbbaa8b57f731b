// Stand-in for CameraX's MutableOptionsBundle (inlined, renamed): options kept in insertion order by key.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MutableConfig implements OptionConfig {
    /**
     * Kept in insertion order, unlike CameraX's options bundle, which sorts options by id and
     * stores each value under a priority.
     */
    public final Map<Option, Object> values = new LinkedHashMap<>();

    public static MutableConfig copyOf(Object config) {
        MutableConfig copy = new MutableConfig();
        copy.insertAll(config);
        return copy;
    }

    public final void insertAll(Object config) {
        if (config instanceof OptionConfig) {
            OptionConfig source = (OptionConfig) config;
            for (Option option : source.listOptions()) {
                values.put(option, source.retrieveOption(option));
            }
        }
    }

    public void insertOption(Option option, Object value) {
        synchronized (values) {
            values.put(option, value);
        }
    }

    @Override
    public boolean containsOption(Option option) {
        synchronized (values) {
            return values.containsKey(option);
        }
    }

    @Override
    public Object retrieveOption(Option option) {
        synchronized (values) {
            if (!values.containsKey(option)) {
                throw new IllegalArgumentException("Option does not exist: " + option);
            }
            return values.get(option);
        }
    }

    @Override
    public Object retrieveOptionOrDefault(Option option, Object defaultValue) {
        synchronized (values) {
            return values.containsKey(option) ? values.get(option) : defaultValue;
        }
    }

    @Override
    public Set<Option> listOptions() {
        synchronized (values) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(values.keySet()));
        }
    }
}
