// Stand-in for a compat insets snapshot (empty unless built from platform insets).
package unnamed;

import android.view.WindowInsets;

public final class InsetsSnapshot {
    public final WindowInsetsImpl impl;

    public InsetsSnapshot() {
        this.impl = new WindowInsetsImpl(null);
    }

    public InsetsSnapshot(WindowInsets insets) {
        this.impl = new WindowInsetsImpl(null, insets);
    }
}
