// Stand-in for camera-pipe's default capture-request parameter map (inlined, renamed).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParameterSet extends LinkedHashMap {
    public ParameterSet() {
    }

    public ParameterSet(Map values) {
        super(values);
    }
}
