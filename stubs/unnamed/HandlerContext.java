// Stand-in for kotlinx.coroutines.android.HandlerContext (alias of HandlerHost).
package unnamed;

import android.os.Handler;

public class HandlerContext extends HandlerHost {

    public HandlerContext(Handler handler, String name, boolean invokeImmediately) {
        super(handler, name, invokeImmediately);
    }
}
