// Stand-in for CameraX's read side of Config (inlined, renamed): options listed, tested and read by key.
package unnamed;

import java.util.Set;

public interface OptionConfig {
    boolean containsOption(Option option);

    Object retrieveOption(Option option);

    Object retrieveOptionOrDefault(Option option, Object defaultValue);

    Set<Option> listOptions();
}
