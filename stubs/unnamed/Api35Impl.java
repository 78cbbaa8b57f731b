// Stand-in for the WindowInsetsCompat.Impl used at API 35.
package unnamed;

import android.view.WindowInsets;

public class Api35Impl extends WindowInsetsImpl {
    public Api35Impl(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }
}
