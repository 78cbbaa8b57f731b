// Stand-in for the WindowInsetsCompat.Impl used at base (pre-API 30).
package unnamed;

import android.view.WindowInsets;

public class BaseImpl extends WindowInsetsImpl {
    public BaseImpl(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }
}
