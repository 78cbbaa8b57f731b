// Stand-in for the current capture-request options of a session processor (inlined, renamed).
package unnamed;

import java.util.Map;

public final class RequestOptions {
    public final Map parameters;

    public RequestOptions(Map parameters) {
        this.parameters = parameters;
    }
}
