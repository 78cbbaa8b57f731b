/*
 * Single-method callback that hands a Set to onSetChanged.
 */
package unnamed;

import java.util.Set;

public interface SetCallback {
    void onSetChanged(Set set);
}
