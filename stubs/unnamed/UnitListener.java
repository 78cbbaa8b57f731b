// Stand-in for a Kotlin (Unit) -> Unit update listener (inlined, renamed).
package unnamed;

import kotlin.Unit;

public interface UnitListener {
    void onUpdate(Unit unit);
}
