// Stand-in for the session setup handed to a session processor (inlined, renamed): the session's output surfaces.
package unnamed;

import java.util.List;

public final class SessionSetup {
    public final List outputs;

    public SessionSetup(List outputs) {
        this.outputs = outputs;
    }
}
