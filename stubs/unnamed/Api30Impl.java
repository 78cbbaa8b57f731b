// Stand-in for the WindowInsetsCompat.Impl used at API 30.
package unnamed;

import android.view.WindowInsets;

public class Api30Impl extends WindowInsetsImpl {
    public static int api30Default = 0;

    public Api30Impl(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }
}
