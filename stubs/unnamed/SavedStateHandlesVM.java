// Stand-in for androidx.lifecycle.SavedStateHandlesVM: saved-state handles by key.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateHandlesVM {
    public final Map<String, Object> handles = new LinkedHashMap<>();
}
