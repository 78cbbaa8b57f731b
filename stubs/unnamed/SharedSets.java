// Stand-in for a shared read-only set constant of the Kotlin stdlib (inlined, renamed): the empty set.
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class SharedSets {
    public static final Set DEFAULT = Collections.emptySet();

    private SharedSets() {
    }
}
