// Stand-in for camera-pipe RequestMetadata handed to Request.Listener callbacks: the request's values by key.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class CaptureFrame {
    public final Map values;

    public CaptureFrame(Map values) {
        this.values = new LinkedHashMap(values);
    }

    public Object get(Object key) {
        return values.get(key);
    }
}
