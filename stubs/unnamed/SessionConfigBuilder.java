// Stand-in for CameraX SessionConfig.Builder: addImplementationOptions adds implementation options / callbacks.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SessionConfigBuilder {
    public final List added = new ArrayList();

    public void addImplementationOptions(Object item) {
        added.add(item);
    }
}
