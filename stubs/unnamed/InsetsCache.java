// Stand-in for ViewCompat.getRootWindowInsets: a view's root insets as compat insets (or null).
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsCache {
    private InsetsCache() {
    }

    public static WindowInsetsCompat forView(View view) {
        WindowInsets root = view.getRootWindowInsets();
        return root == null ? null : new WindowInsetsCompat(root);
    }
}
