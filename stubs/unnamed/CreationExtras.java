// Stand-in for androidx.lifecycle.viewmodel.CreationExtras: values by ExtrasKey.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class CreationExtras {
    public final Map<Object, Object> map = new LinkedHashMap<>();

    public Object get(ExtrasKey key) {
        return map.get(key);
    }
}
