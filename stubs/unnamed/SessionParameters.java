// Stand-in for the session parameters of a capture session setting (inlined, renamed).
package unnamed;

import java.util.Map;

public final class SessionParameters {
    public final Map values;

    public SessionParameters(Map values) {
        this.values = values;
    }
}
